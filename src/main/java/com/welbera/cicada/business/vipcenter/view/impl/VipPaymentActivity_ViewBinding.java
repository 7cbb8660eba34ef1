/*
 * Connects the views of VipPaymentActivity's layout to the activity's fields and routes clicks on
 * the pay button and the two payment rows to its onClick. The constructor looks up each view by id
 * in source, and Utils throws if a required view is missing or has the wrong type. The three
 * clickable views are kept in fields so that unbind can remove their listeners. unbind then nulls
 * every field, and clears target last, so a second call throws.
 */
package com.welbera.cicada.business.vipcenter.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

public class VipPaymentActivity_ViewBinding<T extends VipPaymentActivity> implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind, which uses null to detect
   * a repeated call.
   */
  protected T target;

  /**
   * Pay button, kept only so unbind can clear its click listener.
   */
  private View view2131689977;

  /**
   * Alipay row, kept only so unbind can clear its click listener.
   */
  private View view2131689610;

  /**
   * WeChat row, kept only so unbind can clear its click listener.
   */
  private View view2131689612;

  @UiThread
  public VipPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.totalFeeTextView = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'totalFeeTextView'", TextView.class);
    target.tv_ordertotalfee = Utils.findRequiredViewAsType(source, R.id.tv_ordertotalfee, "field 'tv_ordertotalfee'", TextView.class);

    target.textViewCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'textViewCommodityName'", TextView.class);
    target.textViewCommodityAttr = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'textViewCommodityAttr'", TextView.class);
    target.textViewOrderName = Utils.findRequiredViewAsType(source, R.id.tv_orderName, "field 'textViewOrderName'", TextView.class);
    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'textViewOrderId'", TextView.class);
    target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_ordercount, "field 'textViewOrderCount'", TextView.class);
    target.orderDisacountTextView = Utils.findRequiredViewAsType(source, R.id.tv_orderdisacount, "field 'orderDisacountTextView'", TextView.class);
    target.orderUnitpriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_unitprice, "field 'orderUnitpriceTextView'", TextView.class);

    target.ivCheckAlipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'", ImageView.class);
    target.ivCheckWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_check_wechatPay, "field 'ivCheckWechatPay'", ImageView.class);
    // The pay button is both a field and a click target, so it is found once as a plain View, cast
    // for buttonPay, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'buttonPay' and method 'onClick'");
    target.buttonPay = Utils.castView(view, R.id.btn_pay, "field 'buttonPay'", Button.class);
    view2131689977 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards to target.onClick; the
    // view passed in tells onClick which of the three was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment rows get no field on the activity, only the shared onClick handler.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechatpay, "method 'onClick'");
    view2131689612 = view;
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
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalFeeTextView = null;
    target.tv_ordertotalfee = null;

    target.textViewCommodityName = null;
    target.textViewCommodityAttr = null;
    target.textViewOrderName = null;
    target.textViewOrderId = null;
    target.textViewOrderCount = null;
    target.orderDisacountTextView = null;
    target.orderUnitpriceTextView = null;

    target.ivCheckAlipay = null;
    target.ivCheckWechatPay = null;
    target.buttonPay = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the activity.
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131689610.setOnClickListener(null);
    view2131689610 = null;
    view2131689612.setOnClickListener(null);
    view2131689612 = null;

    this.target = null;
  }
}
