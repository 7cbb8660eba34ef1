/*
 * Finds each of PayRemindParentFragment's five annotated view fields in the inflated root by id
 * and assigns it, then clears them again on unbind.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class PayRemindParentFragment_ViewBinding<T extends PayRemindParentFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and fails at bind time if an id is missing or has the wrong view type.
   */
  @UiThread
  public PayRemindParentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tvSchoolName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tvClassName'", TextView.class);
    target.llDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_container, "field 'llDetailContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalFee = null;
    target.tvUserName = null;
    target.tvSchoolName = null;
    target.tvClassName = null;
    target.llDetailContainer = null;
  }
}
