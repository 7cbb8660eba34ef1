/*
 * Shows one order that arrives as a Parcelable argument and, while it is unpaid, lets the user
 * pick Alipay or WeChat Pay and pay it. InitView reads the argument, renders it through
 * showOrderDetail and only then registers on EventBus; onDestroy unregisters. Alipay reports back
 * through aliPaySuccess, while the WeChat result arrives as an EMsgWeChatPayResult event and on
 * success is passed to weChatPayPresenter.dealOrder. aliPaySuccess and wxPaySuccess both end in
 * paySuccess, which asks for the order again and broadcasts EMsgPaySuccess so an order list can
 * reload.
 */
package com.welbera.cicada.business.myorder.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.business.myorder.domain.OrderInfo;
import com.welbera.cicada.business.myorder.presenter.OrderPresenter;
import com.welbera.cicada.business.myorder.view.IOrderDetailView;
import com.welbera.cicada.business.vipcenter.domain.EMsgWeChatPayResult;
import com.welbera.cicada.pay.aliaypay.presenter.AlipayPresenter;
import com.welbera.cicada.pay.aliaypay.view.IAliPayView;
import com.welbera.cicada.pay.wechatpay.presenter.WeChatPayPresenter;
import com.welbera.cicada.pay.wechatpay.view.IWXPayView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both payment views so either pay presenter can call back into this fragment, and
 * IOrderDetailView for OrderPresenter.
 */
public class MyOrderDetailFragment extends BaseFragment implements IWXPayView, IAliPayView, IOrderDetailView {
  /**
   * Shown only for paid orders, in place of the pay-way chooser linearLayoutPayway.
   */
  @BindView(R.id.ll_pay_success)
  LinearLayout llPaySuccess;
  //已付款
  @BindView(R.id.tv_order_date)
  TextView tvOrderDate;
  @BindView(R.id.linearLayoutPayway)
  LinearLayout linearLayoutPayway;

  @BindView(R.id.tv_order_name)
  TextView tvOrderName;
  @BindView(R.id.tv_order_fee)
  TextView tvOrderFee;
  @BindView(R.id.tv_order_paystatus)
  TextView tvOrderPaystatus;
  @BindView(R.id.tv_order_status)
  TextView tvOrderStatus;
  @BindView(R.id.tv_order_payway)
  TextView tvOrderPayway;
  @BindView(R.id.tv_order_ordernum)
  TextView tvOrderOrdernum;
  /**
   * Check marks for the two pay options; onClick swaps which one shows as selected.
   */
  @BindView(R.id.iv_check_wechatPay)
  ImageView ivCheckWechatPay;
  @BindView(R.id.iv_check_alipay)
  ImageView ivCheckAlipay;
  @BindView(R.id.btn_pay)
  Button btnPay;

  /**
   * Set from the argument in InitView and replaced by each showOrderDetail call; doPay and
   * paySuccess read its name, fee and order number.
   */
  private OrderInfo orderInfo;
  private OrderPresenter presenter;
  private WeChatPayPresenter weChatPayPresenter;
  private AlipayPresenter alipayPresenter;

  /**
   * 支付方式
   *
   * 支付宝支付
   * 0
   * 微信支付
   * 1
   */
  private int payWay = 0;

  public MyOrderDetailFragment() {
    super(R.layout.fragment_my_order_detail);
  }

  @Override
  protected void InitView() {
    // The presenter must exist before showOrderDetail runs, because that method calls getPayWay,
    // getOrderStatusTip and getOrderStatus on it.
    presenter = new OrderPresenter(getActivity(), this);
    // "transfer_data" is the key MyOrderFragment uses when it opens this screen for a VIP order.
    orderInfo = getArguments().getParcelable("transfer_data");
    showOrderDetail(orderInfo);
    // Registered last because sticky events are delivered during register, and the handler reads
    // orderInfo.
    EventBus.getDefault().register(this);
  }

  @OnClick({R.id.ll_alipay, R.id.ll_wechatpay, R.id.btn_pay})
  public void onClick(View view) {
    // Each option row sets payWay and the matching check mark; only the pay button starts a
    // payment.
    switch (view.getId()) {
      case R.id.ll_alipay:
        payWay = 0;
        ivCheckAlipay.setImageResource(R.drawable.checkbox_selected_blue);
        ivCheckWechatPay.setImageResource(R.drawable.checkbox_normal);
        break;
      case R.id.ll_wechatpay:
        payWay = 1;
        ivCheckAlipay.setImageResource(R.drawable.checkbox_normal);
        ivCheckWechatPay.setImageResource(R.drawable.checkbox_selected_blue);
        break;
      case R.id.btn_pay://去支付
        doPay();
        break;
    }
  }

  /**
   * 处理支付
   */
  private void doPay() {
    // Any payWay other than 0 takes the WeChat path. A new presenter is created on every press,
    // and both calls send the order's name, total fee, attribute and number with the same fixed
    // extra arguments.
    if (payWay == 0){//支付宝支付
      alipayPresenter = new AlipayPresenter(this, getActivity());
      alipayPresenter.aliypay(getActivity(), orderInfo.getItemName(), orderInfo.getTotalFee(), orderInfo.getItemAttr(), 0, orderInfo.getOrderNum(), 1, 0L);
    }else{//微信支付
      weChatPayPresenter = new WeChatPayPresenter(getActivity(), this);
      // When isWXAppInstalled returns false, no payment call is made here and nothing else
      // happens.
      if (weChatPayPresenter.isWXAppInstalled()) {
        weChatPayPresenter.wechatPay(orderInfo.getItemName(), orderInfo.getTotalFee(), orderInfo.getItemAttr(), 0, orderInfo.getOrderNum(), 1, 0L);
      }
    }
  }

  @Override
  public void showOrderDetail(OrderInfo orderInfo) {
    this.orderInfo = orderInfo;
    String itemName = orderInfo.getItemName();
    // A fixed phrase in the item name is swapped for another label and written back into the
    // order, so the name text below and the pay calls in doPay use the new name.
    if(itemName.contains("安全特权")){
      itemName = itemName.replaceAll("安全特权", "接送助手");
      orderInfo.setItemName(itemName);
    }
    // Trade status 1 hides the chooser and pay button and shows the pay date and pay way; any
    // other value shows the chooser and button instead.
    if(1 == orderInfo.getTradeStatus()){//1是成功
      linearLayoutPayway.setVisibility(View.GONE);
      llPaySuccess.setVisibility(View.VISIBLE);
      tvOrderDate.setVisibility(View.VISIBLE);
      btnPay.setVisibility(View.GONE);
      // payDate goes through Long.valueOf before it is formatted as a date.
      tvOrderDate.setText(DateUtils.getStringToDate_YYYY_MM_DD_HH_MM_SS_EN_point(getActivity(), Long.valueOf(orderInfo.getPayDate())));
      tvOrderPayway.setText(presenter.getPayWay(orderInfo));
    }else{
      linearLayoutPayway.setVisibility(View.VISIBLE);
      llPaySuccess.setVisibility(View.GONE);
      tvOrderDate.setVisibility(View.GONE);
      btnPay.setVisibility(View.VISIBLE);
    }
    tvOrderName.setText(orderInfo.getItemName());
    tvOrderFee.setText("￥" + orderInfo.getTotalFee() + "");
    // Both status views get the same tip text; only tvOrderStatus is recoloured below.
    tvOrderPaystatus.setText(presenter.getOrderStatusTip(orderInfo));
    tvOrderStatus.setText(presenter.getOrderStatusTip(orderInfo));
    tvOrderOrdernum.setText(orderInfo.getOrderNum());

    // The colour follows presenter.getOrderStatus, not the trade status above; 1 gives green and
    // any other value gives red.
    int orderStatus = presenter.getOrderStatus(orderInfo);
    if (1 == orderStatus) {
      tvOrderStatus.setTextColor(getActivity().getResources().getColor(R.color.text_color_green1));
    } else {
      tvOrderStatus.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));
    }
  }

  @Override
  public void aliPaySuccess() {
    paySuccess();
  }

  @Override
  public void aliPayFailed(String resultStatus) {

  }

  @Override
  public void wxPaySuccess() {
    paySuccess();
  }

  @Override
  public void wxPayFailed() {

  }

  /**
   * Being sticky, a result posted before this fragment registered is still delivered, on the main
   * thread, when it registers.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void wechatPayResult(EMsgWeChatPayResult msg) {
    if (msg.isPaySuccess()) {
      // Uses the presenter that doPay created on the WeChat path.
      weChatPayPresenter.dealOrder(orderInfo.getOrderNum());
    } else {
      wxPayFailed();
    }
  }

  private void paySuccess() {
    // Requests this order again from OrderPresenter by its order number.
    presenter.getMyOrderInfo(orderInfo.getOrderNum());
    // Posted as a plain event, so only subscribers registered at this moment receive it;
    // MyOrderFragment reloads its list when it does.
    EventBus.getDefault().post(new EMsgPaySuccess());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering releases EventBus's reference to this fragment.
    EventBus.getDefault().unregister(this);
  }
}
