/*
 * Shows a confirmed VIP order passed in through the intent and takes payment for it through Alipay
 * or WeChat. onCreate reads the order, then initView fills the summary views and registers with
 * EventBus, and onDestroy unregisters. Clicks on the two payment rows set payWay, and the pay
 * button hands the order to a newly built presenter for that channel. Alipay success comes back
 * through the IAliPayView callback. A WeChat result arrives as a sticky EventBus event that leads
 * to dealOrder. Both success callbacks end in paySuccess, which broadcasts refresh events and then
 * finishes the business activity stack.
 */
package com.welbera.cicada.business.vipcenter.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.live.domain.EMsgRefreshLiveList;
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.business.pickupassistant.domain.EMsgRefreshPickUpOpen;
import com.welbera.cicada.business.vipcenter.domain.EMsgWeChatPayResult;
import com.welbera.cicada.business.vipcenter.domain.OrderInfo;
import com.welbera.cicada.pay.aliaypay.presenter.AlipayPresenter;
import com.welbera.cicada.pay.aliaypay.view.IAliPayView;
import com.welbera.cicada.pay.wechatpay.presenter.WeChatPayPresenter;
import com.welbera.cicada.pay.wechatpay.view.IWXPayView;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPaymentActivity extends BaseActivity implements IWXPayView, IAliPayView {

    /**
     * Intent extra key under which the caller places the parcelable OrderInfo; VipPurchaseActivity
     * puts the order under this key when it opens the payment route.
     */
    public static final String VIP_PRODUCT_ORDER = "vip_product_order";
    private AlipayPresenter alipayPresenter;
    private WeChatPayPresenter weChatPayPresenter;
    private Context mContext;

    @BindView(R.id.tv_totalFee)
    TextView totalFeeTextView;


    @BindView(R.id.tv_ordertotalfee)
    TextView tv_ordertotalfee;



    @BindView(R.id.tv_vipName)
    TextView textViewCommodityName;

    @BindView(R.id.tv_comment)
    TextView textViewCommodityAttr;

    @BindView(R.id.tv_orderName)
    TextView textViewOrderName;

    @BindView(R.id.tv_orderNum)
    TextView textViewOrderId;


    @BindView(R.id.tv_ordercount)
    TextView textViewOrderCount;

    @BindView(R.id.tv_orderdisacount)
    TextView orderDisacountTextView;


    @BindView(R.id.tv_unitprice)
    TextView orderUnitpriceTextView;




    @BindView(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;

    @BindView(R.id.iv_check_wechatPay)
    ImageView ivCheckWechatPay;

    @BindView(R.id.btn_pay)
    Button buttonPay;

    /**
     * Loaded in initData and used by initView and by every payment call; initView dereferences it
     * straight away, so the intent must carry it.
     */
    private OrderInfo orderInfo;

    private int payWay=0;//0:支付宝 1:微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_payment);
        // Same registration that VipPurchaseActivity makes in its onCreate; paySuccess ends with
        // finishBusinessStack on this same AppManager.
        AppManager.getInstance().addBusinessActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        mContext = this;
        // Must run before initView, which reads the order that initData loads.
        initData();

        initView();
    }

    private void initData() {

        orderInfo = getIntent().getParcelableExtra(VIP_PRODUCT_ORDER);
    }

    private void initView() {
        setViewTitle(getResources().getString(R.string.vip_confirm_order));
        String itemName=orderInfo.getItemName();
        if(itemName.contains("\u5b89\u5168\u7279\u6743")){
            orderInfo.setItemName(itemName);
        }

        // The total fee is shown twice: here with a fixed prefix symbol, and plain in
        // tv_ordertotalfee below.
        totalFeeTextView.setText("\uffe5"+orderInfo.getTotalFee());

        textViewCommodityName.setText(itemName);

        textViewOrderName.setText(itemName);

        textViewOrderId.setText(orderInfo.getOrderNum());

        //规格+赠送
        textViewCommodityAttr.setText(Html.fromHtml(orderInfo.getItemAttr()+getItemPresent()));

        orderUnitpriceTextView.setText(orderInfo.getItemPrice());
        textViewOrderCount.setText(String.valueOf(orderInfo.getItemNum()));
        orderDisacountTextView.setText(orderInfo.getDiscount());
        tv_ordertotalfee.setText(orderInfo.getTotalFee());

        textViewCommodityName.setText(itemName);




        // When isExchange is 0, the payment-channel picker is shown and the button gets the pay
        // label; any other value hides the picker and uses the confirm-order label. With the
        // picker hidden, payWay keeps its default of 0, so pressing the button still takes the
        // Alipay branch of doPay.
        if (orderInfo.getIsExchange() == 0) {
            findViewById(R.id.linearLayoutPayway).setVisibility(View.VISIBLE);
            buttonPay.setText(mContext.getResources().getString(R.string.vip_confirm_pay_btn_text));
        } else {

            findViewById(R.id.linearLayoutPayway).setVisibility(View.GONE);
            buttonPay.setText(mContext.getResources().getString(R.string.vip_confirm_order_text));
        }

        // Registered after the views are filled, so a sticky WeChat result delivered on
        // registration already finds orderInfo set.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns an empty string when present is null or empty. Otherwise it returns a red HTML
     * suffix: for example, present "3 days" gives <font color="#FF0000"> +3 days</font> plus a
     * trailing space, which Html.fromHtml renders after the attributes.
     */
    private String getItemPresent(){
        String present=orderInfo.getPresent();
        return TextUtils.isEmpty(present)?"":String.format("<font color=\"#FF0000\"> +%s</font> ",present);

    }

    @Override
    public void wxPayFailed() {

    }

    @Override
    public void wxPaySuccess() {
        paySuccess();
    }

    @Override
    public void aliPayFailed(String resultStatus) {

    }

    @Override
    public void aliPaySuccess() {
        paySuccess();
    }

    /**
     * The three refresh events are posted before the business stack is finished.
     */
    private void paySuccess() {
        EventBus.getDefault().post(new EMsgRefreshPickUpOpen());
        EventBus.getDefault().post(new EMsgPaySuccess());
        EventBus.getDefault().post(new EMsgRefreshLiveList());
        AppManager.getInstance().finishBusinessStack();

    }

    /**
     * The row clicks only record the channel and swap the two check icons, so the choice holds
     * until the other row is tapped; payment itself starts only from btn_pay.
     */
    @OnClick({R.id.btn_pay,R.id.ll_alipay,R.id.ll_wechatpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                payWay=0;
                ivCheckAlipay.setImageResource(R.drawable.checkbox_selected_blue);
                ivCheckWechatPay.setImageResource(R.drawable.checkbox_normal);
                break;
            case R.id.ll_wechatpay:
                payWay=1;
                ivCheckAlipay.setImageResource(R.drawable.checkbox_normal);
                ivCheckWechatPay.setImageResource(R.drawable.checkbox_selected_blue);
                break;
            case R.id.btn_pay:
                doPay();
                break;
            default:
                break;
        }
    }

    /**
     * A fresh presenter for the chosen channel is built on every press. The WeChat one is kept in
     * weChatPayPresenter because wechatPayResult later calls dealOrder on it.
     */
    private void doPay() {
       if(payWay==0){
           alipayPresenter = new AlipayPresenter(this, this);
          alipayPresenter.aliypay(this,orderInfo.getItemName(),orderInfo.getTotalFee(),orderInfo.getItemAttr(),0,orderInfo.getOrderNum(),1,0L);

       }else{
           weChatPayPresenter=new WeChatPayPresenter(this,this);
          // If WeChat is not installed, no payment request is sent and only a toast is shown.
          if(weChatPayPresenter. isWXAppInstalled()){
              weChatPayPresenter.wechatPay(orderInfo.getItemName(),orderInfo.getTotalFee(),orderInfo.getItemAttr(),0,orderInfo.getOrderNum(),1,0L);
          }else{

            showToast("请先安装微信");
          }
       }

    }
    /**
     * Main-thread subscriber for the sticky WeChat outcome: success passes the order number to
     * dealOrder, and failure goes to wxPayFailed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayResult(EMsgWeChatPayResult msg) {
       if(msg.isPaySuccess()){
           weChatPayPresenter.dealOrder(orderInfo.getOrderNum());
       }else{
           wxPayFailed();
       }

    }

    /**
     * Pairs with the register call at the end of initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
