/*
 * Shows the detail of one school charge in one of two modes, chosen by the "from" argument: a
 * pending payment reminder that can be paid, or a bill that is already paid and only shows its
 * payment footer. InitView fills a header from the transferred DTO, builds the item list with
 * summary rows added at the end, and wraps the list adapter with the header and footer views.
 * Tapping pay looks up and caches the school's PayChannel through PaymentRemindPresenter, and the
 * callWxPay, callAliPay and callCNBankPay callbacks start the chosen payment. Results come back
 * through EventBus events, view callbacks or onActivityResult, and most success paths post
 * EMsgPaySuccess.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenix.epay.main.BocEpaySdkMain;
import com.welmenix.epay.main.PortalUrl;
import com.welbera.cicada.R;
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.business.paymentRemind.domain.ChargeMainDto;
import com.welbera.cicada.business.paymentRemind.domain.EMsgCnWxPay;
import com.welbera.cicada.business.paymentRemind.domain.EMsgRefresh;
import com.welbera.cicada.business.paymentRemind.domain.PayChannel;
import com.welbera.cicada.business.paymentRemind.domain.PayStatusEnum;
import com.welbera.cicada.business.paymentRemind.domain.PlanChargeDetail;
import com.welbera.cicada.business.paymentRemind.domain.PlanChargeMainDto;
import com.welbera.cicada.business.paymentRemind.domain.WxOrderInfo;
import com.welbera.cicada.business.paymentRemind.presenter.PaymentRemindPresenter;
import com.welbera.cicada.business.paymentRemind.view.IChargeDetailView;
import com.welbera.cicada.business.vipcenter.domain.EMsgWeChatPayResult;
import com.welbera.pay.wechatpay.WeChatPay;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.LoadMoreWrapper;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IChargeDetailView so that the PaymentRemindPresenter created in InitView can report
 * the pay channel, the payment requests and the payment results back to this screen.
 */
public class ChargeDetailFragment extends BaseFragment implements IChargeDetailView {
    @BindView(R.id.fr_charge_detail_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fr_charge_detail_btn_pay)
    TextView pay;
    /**
     * These footer views are not bound by annotation; InitView finds them in the inflated footer,
     * so they are non-null only after InitView has run. wxPaySuccess and onActivityResult rewrite
     * them.
     */
    private TextView payStatus;
    private TextView payType;
    private TextView payTime;
    /**
     * Backs the item adapter: the DTO's detail rows followed by the synthetic summary rows that
     * InitView adds.
     */
    private List<PlanChargeDetail> list;
    private LoadMoreWrapper loadMoreWrapper;
    private LinearLayout ll_footer;
    private PaymentRemindPresenter mPresenter;

    /**
     * Only the DTO that matches the mode is assigned. A non-null planChargeMainDto with an id is
     * the only case in which onClick starts a payment.
     */
    private PlanChargeMainDto planChargeMainDto;
    private ChargeMainDto chargeMainDto;
    /**
     * Stays null until payChannel receives a non-null channel, so each tap before that asks the
     * presenter again.
     */
    private PayChannel payChannel;
    private Long schoolId;
    public ChargeDetailFragment() {
        super(R.layout.fr_charge_detail);
    }

    @Override
    protected void InitView() {
        // 1 selects the payment-reminder branch; any other value, including a missing argument
        // read as 0, selects the bill branch.
        int from = getArguments().getInt("from");
        schoolId = getArguments().getLong("schoolId");
        // Paired with the unregister in onDestroy; without it the two @Subscribe handlers below
        // would never be called.
        EventBus.getDefault().register(this);
        View header = View.inflate(getContext() ,R.layout.fr_charge_detail_rv_header ,null);
        View footer = View.inflate(getContext() ,R.layout.fr_charge_detail_rv_footer ,null);
        TextView schoolName = (TextView)header.findViewById(R.id.fr_charge_detail_schoolName);
        TextView className = (TextView)header.findViewById(R.id.fr_charge_detail_className);
        TextView childName = (TextView)header.findViewById(R.id.fr_charge_detail_childName);
        TextView chaAlarmDate = (TextView)header.findViewById(R.id.fr_charge_detail_chaAlarmDate);
        TextView chaEffectDate = (TextView)header.findViewById(R.id.fr_charge_detail_chaEffectDate);
        LinearLayout ll_chargeName = (LinearLayout)header.findViewById(R.id.fr_charge_detail_ll_chargeName);
        TextView chargeName = (TextView)header.findViewById(R.id.fr_charge_detail_chargeName);
        TextView chargeNum = (TextView)header.findViewById(R.id.fr_charge_detail_chargeNum);
        TextView chargeSchoolName = (TextView)header.findViewById(R.id.fr_charge_detail_chargeSchoolName);
        ll_footer = (LinearLayout)footer.findViewById(R.id.fr_charge_detail_ll_footer);
        payStatus = (TextView)footer.findViewById(R.id.fr_charge_detail_paystatus);
        payType = (TextView)footer.findViewById(R.id.fr_charge_detail_paytype);
        payTime = (TextView)footer.findViewById(R.id.fr_charge_detail_paytime);
        list = new ArrayList<>();
        mPresenter = new PaymentRemindPresenter(getContext(), this);
        if (1 == from){//缴费提醒
            planChargeMainDto = (PlanChargeMainDto) getArguments().getSerializable("transfer_data");
            schoolName.setText(planChargeMainDto.getSchName());
            className.setText(planChargeMainDto.getChaClaName());
            childName.setText(planChargeMainDto.getChaStuName());
            // Both dates are shown as year.month.day, for example 2020.09.01.
            chaAlarmDate.setText(DateUtils.date2TimeStamp(planChargeMainDto.getChaAlarmDate(),"yyyy.MM.dd"));
            chaEffectDate.setText(DateUtils.date2TimeStamp(planChargeMainDto.getChaEffectDate(),"yyyy.MM.dd"));
            chargeName.setText(planChargeMainDto.getPlaChargeMainName());
            chargeNum.setText(planChargeMainDto.getPlaChargeMainNum());
            chargeSchoolName.setText(planChargeMainDto.getPayAccountName());
            ll_footer.setVisibility(View.GONE);
            // The null check comes first because comparing a null boxed status with 0 would unbox
            // it and throw NullPointerException. The pay button is shown only for status 0.
            if(planChargeMainDto.getPlaPayStatus()!=null&&planChargeMainDto.getPlaPayStatus()==0){
                pay.setText("立即缴费  "+mPresenter.parseMoney(planChargeMainDto.getChaMoney(),true));
                pay.setVisibility(View.VISIBLE);
            }
            // Summary rows are added only when detail rows exist, so an empty or missing detail
            // list gives a list with no rows.
            if (ListUtils.isNotEmpty(planChargeMainDto.getPlanChargeDetailJoin())){
                list.addAll(planChargeMainDto.getPlanChargeDetailJoin());
                // The "合计" row has only a money value, and convert renders it with the same divide
                // by 100 as the detail rows. If chaMoney is null the money is left unset and
                // convert writes no amount.
                PlanChargeDetail planChargeDetail = new PlanChargeDetail();
                planChargeDetail.setChaName("合计");
                if(planChargeMainDto.getChaMoney()!=null) {
                    planChargeDetail.setChaDetailMoney(planChargeMainDto.getChaMoney().doubleValue());
                }
                list.add(planChargeDetail);
                // The "订单状态" row is matched by name in convert, which shows its chaStatus text
                // instead of a money value.
                PlanChargeDetail planChargeDetail2 = new PlanChargeDetail();
                planChargeDetail2.setChaName("订单状态");
                planChargeDetail2.setChaStatus("等待缴费");
                list.add(planChargeDetail2);
            }
        }else{//账单
            chargeMainDto = (ChargeMainDto) getArguments().getSerializable("transfer_data");
            schoolName.setText(chargeMainDto.getSchName());
            className.setText(chargeMainDto.getChaClaName());
            childName.setText(chargeMainDto.getChaStuName());
            chaAlarmDate.setText(DateUtils.date2TimeStamp(chargeMainDto.getChaAlarmDate(),"yyyy.MM.dd"));
            chaEffectDate.setText(DateUtils.date2TimeStamp(chargeMainDto.getChaEffectDate(),"yyyy.MM.dd"));
            chargeNum.setText(chargeMainDto.getChaChargeMainNum());
            chargeSchoolName.setText(chargeMainDto.getPayAccountName());
            // Bill mode has no charge name, so that header row is hidden. The footer below shows
            // the paid status instead of a status row.
            ll_chargeName.setVisibility(View.GONE);
            payStatus.setText("订单状态：已支付");
            // The payment method label is derived from plaPayStatus through PayStatusEnum.
            payType.setText("支付方式：" + PayStatusEnum.getPayWay(chargeMainDto.getPlaPayStatus()));
            payTime.setText("支付时间：" + DateUtils.date2TimeStamp(chargeMainDto.getCreateDate(), "yyyy年MM月dd日 HH:mm:ss"));
            ll_footer.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(chargeMainDto.getChargeDetailJoin())){
                list.addAll(chargeMainDto.getChargeDetailJoin());
                PlanChargeDetail planChargeDetail = new PlanChargeDetail();
                planChargeDetail.setChaName("合计");
                if(chargeMainDto.getChaMoney()!=null) {
                    planChargeDetail.setChaDetailMoney(chargeMainDto.getChaMoney().doubleValue());
                }
                list.add(planChargeDetail);
            }
        }
        // The adapter renders the same list instance that was filled above.
        ChargeItemAdapter mAdapter = new ChargeItemAdapter(getContext() ,R.layout.fr_chargeitem_item ,list );
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        headerAndFooterWrapper.addHeaderView(header);
        headerAndFooterWrapper.addFootView(footer);
        // The adapter is wrapped twice, header/footer first and then load-more, so the header and
        // footer views sit around the item rows.
        loadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is switched off.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loadMoreWrapper);
    }

    @OnClick(R.id.fr_charge_detail_btn_pay)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fr_charge_detail_btn_pay:
                // Taps in bill mode, or without a plan id, do nothing.
                if (planChargeMainDto!=null&&planChargeMainDto.getId()!=null){
                    // The first tap only requests the channel. Because payChannel opens the
                    // pay-type dialog itself when a bank channel comes back, the user does not
                    // need to tap again.
                    if(payChannel==null){
                        mPresenter.getPayChannel(schoolId,planChargeMainDto.getId());
                    }else if (payChannel.isChinaBank()||payChannel.isChinaBank_zy()||payChannel.isChinaBank_zy_app()){
                        mPresenter.showPayTypeDialog(getContext(),planChargeMainDto.getId(),payChannel);
                    }else{
                        ToastUtils.showToastImage(getContext(),"学校暂未开通任何支付通道，请联系学校管理员开通",Toast.LENGTH_SHORT);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callWxPay(WxOrderInfo wxOrderInfo) {
        // A null order is ignored silently.
        if (null != wxOrderInfo) {
            final WeChatPay api=WeChatPay.getInstance(getContext());
            api.wxpay(wxOrderInfo.getReq_appid(), wxOrderInfo.getReq_partnerid(), wxOrderInfo.getReq_prepayid(),
                    wxOrderInfo.getReq_noncestr(), wxOrderInfo.getReq_timestamp(),
                    wxOrderInfo.getReq_package(), wxOrderInfo.getReq_sign());
        }
    }

    @Override
    public void callAliPay(String url) {
        // The URL must be non-empty and pass StringUtil.isWebSite before an intent is built.
        if (!TextUtils.isEmpty(url) && StringUtil.isWebSite(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //检查是否有浏览器
                PackageManager pm = getContext().getPackageManager();
                // Checking for at least one activity that can handle the VIEW intent avoids the
                // ActivityNotFoundException that startActivity would throw.
                List<ResolveInfo> resolvingInfos = pm.queryIntentActivities(intent, 0);
                if (resolvingInfos.size() > 0) {
                    // 如果有浏览器则进行跳转
                    startActivity(intent);
                    // The pay button is hidden only after the browser has been launched.
                    pay.setVisibility(View.GONE);
                } else {
                    // 否则提示用户安装浏览器
                    ToastUtils.showToastImage(getContext(), "请先安装浏览器", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastImage(getContext(), "该账单无法支付", Toast.LENGTH_SHORT);
            }

        }
    }

    @Override
    public void callCNBankPay(String strRequestData) {
        if(!TextUtils.isEmpty(strRequestData)){
            // The button is hidden before the bank SDK is launched, so a second tap cannot start
            // another payment.
            pay.setVisibility(View.GONE);
            // Sets the SDK's endpoint field before gotoEpay, which reads it. The
            // result returns via onActivityResult with BocEpaySdkMain.REQUEST_CODE.
            PortalUrl.url = "https://ebspay.boc.cn/PGWPortal/B2CMobileRecvOrder.do";
            BocEpaySdkMain.gotoEpay(getActivity(), strRequestData);
        }
    }

    @Override
    public void payChannel(PayChannel payChannel) {
        // A null channel is not cached, so the next tap fetches it again.
        if(payChannel == null){
            ToastUtils.showToastImage(getContext(),"学校暂未开通任何支付通道，请联系学校管理员开通",Toast.LENGTH_SHORT);
        }else {
            // The channel is cached even when it offers no bank flag, so later taps go straight to
            // the toast in onClick without asking the presenter.
            this.payChannel = payChannel;
            if(payChannel.isChinaBank()||payChannel.isChinaBank_zy()||payChannel.isChinaBank_zy_app()){
                if (planChargeMainDto!=null&&planChargeMainDto.getId()!=null){
                    mPresenter.showPayTypeDialog(getContext(),planChargeMainDto.getId(),payChannel);
                }
            }else{
                ToastUtils.showToastImage(getContext(),"学校暂未开通任何支付通道，请联系学校管理员开通",Toast.LENGTH_SHORT);
            }
        }
    }


    @Override
    public void aliPaySuccess() {
        // Only broadcasts the success; this screen's footer is not updated here.
        EventBus.getDefault().post(new EMsgPaySuccess());
    }

    @Override
    public void aliPayFailed() {
        ToastUtils.showToastImage(getContext(), "支付失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void wxPaySuccess() {
        // Moves the screen to the paid state, as bill mode shows it, with the current time as the
        // payment time.
        pay.setVisibility(View.GONE);
        payStatus.setText("订单状态：已支付");
        payType.setText("支付方式：中国银行微信缴费");
        payTime.setText("支付时间："+DateUtils.date2TimeStamp(System.currentTimeMillis(), "yyyy年MM月dd日 HH:mm:ss"));
        ll_footer.setVisibility(View.VISIBLE);
        // EMsgPaySuccess and EMsgRefresh are posted on every successful payment handled here.
        EventBus.getDefault().post(new EMsgPaySuccess());
        EventBus.getDefault().post(new EMsgRefresh());
    }

    @Override
    public void wxPayFailed() {

    }

    /**
     * Sticky, main-thread delivery means EventBus also hands over the last sticky
     * EMsgWeChatPayResult at registration. The result page receives type 1 for success and 2 for
     * failure.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayResult(EMsgWeChatPayResult msg) {
        Bundle bd = new Bundle();
        if(msg.isPaySuccess()){
            bd.putInt("type",1);
        }else{
            bd.putInt("type",2);
        }
        // The page title is "¥" followed by the plan's chaMoney as formatted by parseMoney.
        bd.putString("title","¥" + mPresenter.parseMoney(planChargeMainDto.getChaMoney(),true));
        bd.putString("transfer_data",planChargeMainDto.getPayAccountName());
        Router.sharedRouter().open("yxb://cn_wxpay_success",bd);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayResult(EMsgCnWxPay msg) {
        // Routes the bank's WeChat result to the same success or failure handling as the view
        // callbacks.
        if(msg.isSuccess){
            wxPaySuccess();
        }else{
            wxPayFailed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 中国银行支付返回
        if (requestCode == BocEpaySdkMain.REQUEST_CODE){
            if(data != null){
                boolean bocEpayCallback = data.getBooleanExtra("bocEpayCallback",false);
                Log.i("B2cPayActivity", "onActivityResult: bocEpayCallback=="+bocEpayCallback);
                // Success applies the same paid-state update and events as wxPaySuccess, with the
                // bank payment label.
                if(bocEpayCallback){
                    pay.setVisibility(View.GONE);
                    payStatus.setText("订单状态：已支付");
                    payType.setText("支付方式：中国银行缴费");
                    payTime.setText("支付时间："+DateUtils.date2TimeStamp(System.currentTimeMillis(), "yyyy年MM月dd日 HH:mm:ss"));
                    ll_footer.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EMsgPaySuccess());
                    EventBus.getDefault().post(new EMsgRefresh());
                }else{
                    // On failure, the error message from the result extras is shown in a toast.
                    // With no extras, nothing is shown.
                    Bundle bd = data.getExtras();
                    if (bd != null) {
                        String result = bd.getString("pay_result");
                        // Log.d throws NullPointerException on a null message, so a missing
                        // pay_result or error_msg is logged as the text "null".
                        Log.d("result_msg======", String.valueOf(result));

                        String error_msg = bd.getString("error_msg");
                        Log.d("error_msg======", String.valueOf(error_msg));

                        ToastUtils.showToastImage(getContext(),error_msg,Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in InitView.
        EventBus.getDefault().unregister(this);
        // mPresenter is null if InitView never ran, so the guard avoids a NullPointerException
        // during teardown.
        if (mPresenter!=null){
            mPresenter.unsubcrible();
        }
    }

    /**
     * Renders one row per PlanChargeDetail: the name on the left, and either a status text or a
     * money amount.
     */
    private class ChargeItemAdapter extends CommonAdapter<PlanChargeDetail> {
        public ChargeItemAdapter(Context context, int layoutId, List<PlanChargeDetail> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PlanChargeDetail item, int position) {
            TextView chargeItemName = holder.getView(R.id.fr_chargeitem_item_name);
            TextView money = holder.getView(R.id.fr_chargeitem_item_money);
            chargeItemName.setText(item.getChaName());
            // The status row is recognised only by its exact name, "订单状态".
            if(TextUtils.equals("订单状态",item.getChaName())) {
                money.setText(item.getChaStatus());
            }else{
                if(item.getChaDetailMoney()!=null) {
                    // Amounts are divided by 100 and printed with Double formatting, so 12345
                    // shows as ¥123.45 and 10000 as ¥100.0. A null amount leaves the money text
                    // unset.
                    money.setText("¥" + String.valueOf(item.getChaDetailMoney()/100.0));
                }
            }
        }
    }
}
