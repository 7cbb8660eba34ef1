/*
 * Shows the result page after a payment. The arguments choose success or failure styling and
 * optional account and amount text. Leaving the page through the back icon, the complete button or
 * onBackPress posts an EMsgCnWxPay with the outcome on the default EventBus and finishes the host
 * activity. The finished flag guards only the click path.
 */
package com.welbera.cicada.business.paymentRemind.view.impl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.paymentRemind.domain.EMsgCnWxPay;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class CNPaySuccessFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.fr_pay_success_back)
    ImageView back;
    @BindView(R.id.fr_pay_success_iv_paystatus)
    ImageView iv_payStatus;
    @BindView(R.id.fr_pay_success_tv_paystatus)
    TextView tv_payStatus;
    @BindView(R.id.fr_pay_success_payaccount)
    TextView payAccount;
    @BindView(R.id.fr_pay_success_money)
    TextView tv_money;
    @BindView(R.id.fr_pay_success_complete)
    TextView complete;
    /**
     * Payment outcome from the "type" argument. Only 1 means success; any other value, including
     * the 0 that getInt returns when the key is absent, shows failure.
     */
    private int type;
    private boolean finished;

    public CNPaySuccessFragment() {
        super(R.layout.fr_pay_success);
    }

    @Override
    protected void InitView() {
        // getArguments() is dereferenced directly, so the fragment must be given a Bundle before
        // its view is built.
        type = getArguments().getInt("type");
        String payAccountName = getArguments().getString("transfer_data");
        String money = getArguments().getString("title");
        back.setOnClickListener(this);

        if (1==type){
            iv_payStatus.setBackgroundResource(R.drawable.icon_pay_success);
            tv_payStatus.setTextColor(Color.parseColor("#32F83E"));
            tv_payStatus.setText("支付成功");
            complete.setTextColor(Color.parseColor("#32F83E"));
            complete.setBackgroundResource(R.drawable.shape_react_green);
        }else {
            iv_payStatus.setBackgroundResource(R.drawable.icon_pay_failure);
            tv_payStatus.setTextColor(Color.parseColor("#D62119"));
            tv_payStatus.setText("支付失败");
            complete.setTextColor(Color.parseColor("#D62119"));
            complete.setBackgroundResource(R.drawable.shape_react_cnwx_red);
        }

        // Each text view keeps its layout default when its argument is null or empty.
        if (!TextUtils.isEmpty(payAccountName)){
            payAccount.setText(payAccountName);
        }
        if (!TextUtils.isEmpty(money)){
            tv_money.setText(money);
        }

    }

    @Override
    @OnClick({R.id.fr_pay_success_back,R.id.fr_pay_success_complete})
    public void onClick(View view) {
        // The flag is set before posting, so a second tap on either button before the activity
        // finishes posts no duplicate event.
        if (finished) return;
        finished = true;
        switch (view.getId()){
            case R.id.fr_pay_success_back:
                EventBus.getDefault().post(new EMsgCnWxPay(1 == type));
                getActivity().finish();
                break;
            case R.id.fr_pay_success_complete:
                EventBus.getDefault().post(new EMsgCnWxPay(1 == type));
                getActivity().finish();
                break;
        }
    }

    /**
     * This is not an override, so it runs only when the host activity calls it. It posts the same
     * result event as onClick.
     */
    public void onBackPress(){
        EventBus.getDefault().post(new EMsgCnWxPay(1 == type));
        getActivity().finish();
    }
}
