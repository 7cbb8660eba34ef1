/*
 * Binds ChargeDetailFragment's recyclerView and pay fields to the views found in the source view.
 * It routes pay clicks through a DebouncingOnClickListener to target.onClick, and unbind clears
 * both fields and that listener.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class ChargeDetailFragment_ViewBinding<T extends ChargeDetailFragment> implements Unbinder {
  protected T target;

/**
 * Holds the pay view so that unbind can remove its click listener.
 */
private View view2131690207;

  @UiThread
public ChargeDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fr_charge_detail_rv, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Both lookups are required: a missing view makes the binding fail, and the description text
    // names the field and method involved.
    view = Utils.findRequiredView(source, R.id.fr_charge_detail_btn_pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.fr_charge_detail_btn_pay, "field 'pay'", TextView.class);
    view2131690207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.pay = null;

    view2131690207.setOnClickListener(null);
    view2131690207 = null;

    this.target = null;
  }
}
