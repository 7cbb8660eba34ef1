/*
 * Finds each of PayOrderDetailFragment's nine annotated text view fields in the inflated root by
 * id and assigns it, then clears all nine again on unbind.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PayOrderDetailFragment_ViewBinding<T extends PayOrderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required; a missing id or a view that is not a TextView fails here, with the
   * field name in the error message.
   */
  @UiThread
  public PayOrderDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_money, "field 'money'", TextView.class);
    target.childName = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_childname, "field 'childName'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_schoolname, "field 'schoolName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_classname, "field 'className'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_paytype, "field 'payType'", TextView.class);
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_paynumber, "field 'payNumber'", TextView.class);
    target.currenType = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_currentype, "field 'currenType'", TextView.class);
    target.payDate = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_paydate, "field 'payDate'", TextView.class);
    target.chargeInfo = Utils.findRequiredViewAsType(source, R.id.fr_childpay_detail_chargeinfo, "field 'chargeInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.childName = null;
    target.schoolName = null;
    target.className = null;
    target.payType = null;
    target.payNumber = null;
    target.currenType = null;
    target.payDate = null;
    target.chargeInfo = null;
  }
}
