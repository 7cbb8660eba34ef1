package com.welbera.cicada.business.contact.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds MemberFragment's member list and its remove-or-confirm button, whose taps go to onClick.
 */
public class MemberFragment_ViewBinding<T extends MemberFragment> implements Unbinder {
  protected T target;

  private View tvRemoveOrSureView;

  @UiThread
  public MemberFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_or_sure, "field 'tvRemoveOrSure' and method 'onClick'");
    target.tvRemoveOrSure = Utils.castView(view, R.id.tv_remove_or_sure, "field 'tvRemoveOrSure'", TextView.class);
    tvRemoveOrSureView = view;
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
    target.tvRemoveOrSure = null;

    tvRemoveOrSureView.setOnClickListener(null);
    tvRemoveOrSureView = null;

    this.target = null;
  }
}
