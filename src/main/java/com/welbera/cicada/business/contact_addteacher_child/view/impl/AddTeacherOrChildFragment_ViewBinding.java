package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds AddTeacherOrChildFragment's form list and content view and sends taps on the save button
 * to onClick.
 */
public class AddTeacherOrChildFragment_ViewBinding<T extends AddTeacherOrChildFragment> implements Unbinder {
  protected T target;

  private View tvSaveView;

  @UiThread
  public AddTeacherOrChildFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llMainContent = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'llMainContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.llMainContent = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
