package com.welbera.cicada.business.pickupassistant.view.impl;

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
 * Binds ChooseChildFragment's child list and its confirm button, which calls onClick.
 */
public class ChooseChildFragment_ViewBinding<T extends ChooseChildFragment> implements Unbinder {
  protected T target;

  private View tvSureView;

  @UiThread
  public ChooseChildFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
