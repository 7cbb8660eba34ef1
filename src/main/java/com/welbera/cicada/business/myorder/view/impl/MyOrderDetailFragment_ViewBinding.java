package com.welbera.cicada.business.myorder.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbera.cicada.R;

/**
 * Binds MyOrderDetailFragment's order fields and pay controls; the two pay-way rows and the pay
 * button share onClick.
 */
public class MyOrderDetailFragment_ViewBinding<T extends MyOrderDetailFragment> implements Unbinder {
  protected T target;

  private View btnPayView;

  private View llAlipayView;

  private View llWechatpayView;

  @UiThread
  public MyOrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.linearLayoutPayway = Utils.findRequiredViewAsType(source, R.id.linearLayoutPayway, "field 'linearLayoutPayway'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'tvOrderFee'", TextView.class);
    target.tvOrderPaystatus = Utils.findRequiredViewAsType(source, R.id.tv_order_paystatus, "field 'tvOrderPaystatus'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPayway = Utils.findRequiredViewAsType(source, R.id.tv_order_payway, "field 'tvOrderPayway'", TextView.class);
    target.tvOrderOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_order_ordernum, "field 'tvOrderOrdernum'", TextView.class);
    target.ivCheckWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_check_wechatPay, "field 'ivCheckWechatPay'", ImageView.class);
    target.ivCheckAlipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechatpay, "method 'onClick'");
    llWechatpayView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPaySuccess = null;
    target.tvOrderDate = null;
    target.linearLayoutPayway = null;
    target.tvOrderName = null;
    target.tvOrderFee = null;
    target.tvOrderPaystatus = null;
    target.tvOrderStatus = null;
    target.tvOrderPayway = null;
    target.tvOrderOrdernum = null;
    target.ivCheckWechatPay = null;
    target.ivCheckAlipay = null;
    target.btnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatpayView.setOnClickListener(null);
    llWechatpayView = null;

    this.target = null;
  }
}
