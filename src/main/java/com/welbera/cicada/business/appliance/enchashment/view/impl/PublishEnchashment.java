/*
 * Withdrawal form that reads a Balance and a SchoolInfo from its arguments, takes an amount, a
 * bank and an SMS code, and submits them through EnchashmentPresenter. The bank is picked on a
 * separate screen and comes back as an EmsBankInfo event on the default EventBus, handled by
 * getBankInfo. The presenter answers through the PublishEnchashmentView callbacks:
 * getSmsCodeSuccess starts the code countdown, codeError marks the code widgets red, and
 * publishEnchashmentSuccess closes the activity. Two text watchers strip spaces, restyle the
 * amount field and call checkBtn, so the confirm button's opacity follows whether amount and code
 * are filled. InitView registers with the bus and creates the presenter, and onDestroy releases
 * both plus any countdown.
 */
package com.welbera.cicada.business.appliance.enchashment.view.impl;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.enchashment.domain.Balance;
import com.welbera.cicada.business.appliance.enchashment.domain.BankInfo;
import com.welbera.cicada.business.appliance.enchashment.domain.EmsBalanceSuccess;
import com.welbera.cicada.business.appliance.enchashment.domain.EmsBankInfo;
import com.welbera.cicada.business.appliance.enchashment.presenter.EnchashmentPresenter;
import com.welbera.cicada.business.appliance.enchashment.view.PublishEnchashmentView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.login.domain.CountDown;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.MoneyValueFilter;
import com.welbera.startup.common.utils.UiHelper;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishEnchashment extends BaseFragment implements PublishEnchashmentView,View.OnClickListener{
    @BindView(R.id.fr_publish_enchashment_ll_choosebank)
    LinearLayout ll_chooseBank;
    @BindView(R.id.fr_publish_enchashment_bank)
    TextView bankName;
    @BindView(R.id.fr_publish_enchashment_hint)
    TextView bankHinit;
    @BindView(R.id.fr_publish_enchashment_getcode)
    TextView getCode;
    @BindView(R.id.fr_publish_enchashment_sure)
    TextView sure;
    @BindView(R.id.fr_publish_enchashment_notice)
    TextView detail;
    @BindView(R.id.fr_publish_enchashment_tvcode)
    TextView tvCode;

    @BindView(R.id.fr_publish_enchashment_canapplymoney)
    TextView canApplyMoney;
    @BindView(R.id.fr_publish_enchashment_et_money)
    EditText etMoney;
    @BindView(R.id.fr_publish_enchashment_code)
    EditText etCode;
    @BindView(R.id.fr_publish_enchashment_delete)
    ImageView delete;
    private SchoolInfo schoolInfo;
    private BankInfo bankInfo;
    private Balance balance;
    private CountDown countDown;
    private EnchashmentPresenter mPresenter;
    public boolean iscount = false;//判断倒计时60秒是否结束


    public PublishEnchashment() {
        super(R.layout.fr_publish_enchashment);
    }

    @Override
    protected void InitView() {

        // The arguments must carry a Balance under "transfer_data". Its available balance is shown
        // with two decimals, so 12.5 displays as "¥ 12.50", and it is the upper bound checked on
        // submit.
        balance = getArguments().getParcelable("transfer_data");
        canApplyMoney.setText("可提现余额 ¥ "+ new DecimalFormat("0.00").format(balance.getAvailableBalance()));

        schoolInfo = getArguments().getParcelable("school_info");

        getCode.setBackgroundResource(R.drawable.gradient_horization_blue);
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etMoney.addTextChangedListener(new MoneyTextWatcher());
        etMoney.setHint(getString(R.string.enchashment_hint));
        // These settings match the empty-field style that MoneyTextWatcher applies in its else
        // branch: no fake bold and 16sp.
        Paint paint =  etMoney.getPaint();
        paint.setFakeBoldText(false);

        etMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        etCode.addTextChangedListener(new CodeTextWatcher());

        ll_chooseBank.setOnClickListener(this);
        delete.setOnClickListener(this);
        getCode.setOnClickListener(this);
        sure.setOnClickListener(this);

        // Registering is what lets getBankInfo receive the bank choice. Because that subscriber is
        // sticky, an EmsBankInfo posted earlier is still delivered.
        EventBus.getDefault().register(this);
        mPresenter = new EnchashmentPresenter(this);
        detail.setText(mPresenter.getNoticeDetail(getContext()));
        // Both fields start empty, so the confirm button starts dimmed at 0.6.
        checkBtn();
    }

    @Override
    public void getSmsCodeSuccess() {
          // One CountDown is created lazily, with 60000 ms in total and 1000 ms ticks, and is
          // reused on every later successful code request.
          if(countDown == null){
              countDown = new CountDown(60*1000, 1000);
          }
        countDown.setTextView(getCode,this,4);
          countDown.start();
        // These colors undo the red that codeError may have applied to the code label and field.
        tvCode.setTextColor(getContext().getResources().getColor(R.color.black_2));
        etCode.setTextColor(getContext().getResources().getColor(R.color.black_2));
    }



    @Override
    public void publishEnchashmentSuccess() {
        showToast(getString(R.string.submit_success));
        // This re-enables the button that onClick disabled at submit time.
        sure.setEnabled(true);
        EventBus.getDefault().post(new EmsBalanceSuccess());
        getActivity().finish();
    }

    @Override
    public void codeError(String errorCode) {
        // The button is re-enabled on any failure. The red restyling happens only for a non-empty
        // errorCode, so null or "" leaves the code widgets as they were.
        sure.setEnabled(true);
        if(!TextUtils.isEmpty(errorCode)){
            String content = "验证码错误"+"\n请重新获取";
        getCode.setText(content);
        getCode.setTextColor(Color.parseColor("#F7582E"));
        getCode.setBackgroundResource(R.drawable.shape_react_red2);
        // getCode becomes tappable again so a fresh code can be requested.
        getCode.setClickable(true);
        tvCode.setTextColor(Color.parseColor("#F7582E"));
        etCode.setTextColor(Color.parseColor("#F7582E"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fr_publish_enchashment_ll_choosebank:
                 UiHelper.hideSoftInput(getActivity());
                 Bundle bd = new Bundle();
                 bd.putParcelable("school_info",schoolInfo);
                 // The selection screen gets the same SchoolInfo. Its choice returns through the
                 // EmsBankInfo event to getBankInfo, not through a result.
                 Router.sharedRouter().open("yxb://select_enchashment_bank",bd);
                break;
            case R.id.fr_publish_enchashment_delete:
                // Clearing the text also fires MoneyTextWatcher, whose empty branch applies the
                // same hint, size and hidden delete icon.
                etMoney.setText("");
                etMoney.setHint(getString(R.string.enchashment_hint));
                etMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                delete.setVisibility(View.GONE);
                break;
            case R.id.fr_publish_enchashment_getcode:
                UiHelper.hideSoftInput(getActivity());
                    // schoolInfo must be non-null here. The countdown starts only when the
                    // presenter later calls getSmsCodeSuccess.
                    mPresenter.getSmsCode(schoolInfo.getSchoolId());
                break;
            case R.id.fr_publish_enchashment_sure:
                    // The checks run in order, and each failure toasts and returns with the button
                    // still enabled. With an available balance of 100.00, an amount of "0" fails
                    // the second check and "150" fails the third.
                    if(bankInfo == null){
                        showToast("请选择提现银行");
                        return;
                    }
                    if(TextUtils.isEmpty(etMoney.getText().toString())){
                        showToast("请输入有效的提现金额");
                        return;
                    }
                if( Double.valueOf(etMoney.getText().toString())<=0 ){
                    showToast("请输入有效的提现金额");
                    return;
                }
                if( Double.valueOf(etMoney.getText().toString())> balance.getAvailableBalance()){
                    showToast("请输入有效的提现金额");
                    return;
                }
                    if(TextUtils.isEmpty(etCode.getText().toString())){
                        showToast("请输入正确的验证码");
                        return;
                    }
                    UiHelper.hideSoftInput(getActivity());
                    // The amount text is parsed again here, so what is sent is the value that
                    // passed the range checks.
                    mPresenter.publishEnchashment(schoolInfo.getSchoolId(),Double.valueOf(etMoney.getText().toString()),
                            etCode.getText().toString(),bankInfo);
                //确认提现(提现)
                StatisticsManager.getInstance().event(getContext(), "B端应用首页·提现·确认提现", "B端应用首页·提现·确认提现",schoolInfo.getSchoolName(),schoolInfo.getSchoolId().longValue());

                    // The button stays disabled until publishEnchashmentSuccess or codeError
                    // re-enables it, so further taps do nothing meanwhile.
                    sure.setEnabled(false);
                break;

        }
    }


    /**
     * Only the alpha changes, not the enabled state. A dimmed button still runs onClick, and
     * onClick's checks then report what is missing.
     */
    private void checkBtn(){
        if(TextUtils.isEmpty(etMoney.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString()) ){
            sure.setAlpha(0.6f);
        }else{
            sure.setAlpha(1);
        }
    }



    /**
     * This handler runs on the main thread. It stores the BankInfo that submit requires and clears
     * the hint text under the bank name.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getBankInfo(EmsBankInfo msg) {
        this.bankInfo = msg.bankInfo;
        bankHinit.setText("");
        bankName.setText(mPresenter.getBankName(bankInfo));
        checkBtn();
    }


    private class MoneyTextWatcher implements TextWatcher{
        /**
         * temp holds the text seen in onTextChanged; afterTextChanged reads it to pick the filled
         * or empty style.
         */
        private CharSequence temp;//记录文本发生变化的值
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            //剔除空格输入
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int k = 0; k < str.length; k++) {
                    str1 += str[k];
                }
                etMoney.setText(str1);
                etMoney.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Non-empty text shows the delete icon and large bold 30sp digits with no hint. Empty
            // text restores the hint at 16sp and hides the icon.
            if (temp.length() > 0){
                delete.setVisibility(View.VISIBLE);
                etMoney.setHint("");
                Paint paint =  etMoney.getPaint();
                paint.setFakeBoldText(true);
                etMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            }else {
                delete.setVisibility(View.GONE);
                Paint paint =  etMoney.getPaint();
                paint.setFakeBoldText(false);
                etMoney.setHint(getString(R.string.enchashment_hint));
                etMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }
            checkBtn();
        }
    }

    private class CodeTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //剔除空格输入
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int k = 0; k < str.length; k++) {
                    str1 += str[k];
                }
                etCode.setText(str1);
                etCode.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any code edit rechecks the confirm button's opacity.
            checkBtn();
        }
    }

    public void setIscount(boolean b){
        iscount = b;
    }
    @Override
    public void onDestroy() {
        // Teardown unregisters from the bus, unsubscribes the presenter and cancels the countdown
        // if one was ever created.
        super.onDestroy();
        UiHelper.hideSoftInput(getActivity());
        EventBus.getDefault().unregister(this);
        if(mPresenter != null){
            mPresenter.unsubcrible();
        }
        if(countDown != null){
            countDown.cancel();
        }
    }

}
