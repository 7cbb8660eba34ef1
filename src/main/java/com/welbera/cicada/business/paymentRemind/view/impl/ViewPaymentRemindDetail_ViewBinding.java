package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds the order fields and the item container of ViewPaymentRemindDetail; unbind releases them.
 */
public class ViewPaymentRemindDetail_ViewBinding<T extends ViewPaymentRemindDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ViewPaymentRemindDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvOederNum = Utils.findRequiredViewAsType(source, R.id.tv_oederNum, "field 'tvOederNum'", TextView.class);
    target.tvOederDate = Utils.findRequiredViewAsType(source, R.id.tv_oederDate, "field 'tvOederDate'", TextView.class);
    target.llDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_container, "field 'llDetailContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFee = null;
    target.tvOederNum = null;
    target.tvOederDate = null;
    target.llDetailContainer = null;

    this.target = null;
  }
}
