package com.welbera.cicada.business.vipcenter.view.impl;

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
 * Binds VipPurchaseActivity's product list and its pay button, which calls onPayEvent.
 */
public class VipPurchaseActivity_ViewBinding<T extends VipPurchaseActivity> implements Unbinder {
  protected T target;

  private View tvPayView;

  @UiThread
  public VipPurchaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_product, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPayEvent'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvPay = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
