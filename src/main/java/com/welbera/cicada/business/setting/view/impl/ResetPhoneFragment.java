/*
 * Lets the user change the account phone number. Two text watchers keep the number and SMS code
 * fields clean as the user types and colour the complete button. One button requests an SMS code,
 * and the other submits the number, the code and a password passed in through the fragment
 * arguments. InitView reads that password and registers the watchers, so it has to run before
 * either request. Each request shows a wait dialog, runs on the io scheduler, reports on the main
 * thread and goes into a shared CompositeSubscription that onDestroy unsubscribes. On success the
 * stored user_info gets the new number and every activity in App.actList is finished.
 */
package com.welbera.cicada.business.setting.view.impl;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.login.domain.CountDown;
import com.welbera.cicada.business.login.model.LoginModel;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.UiHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResetPhoneFragment extends BaseFragment {
    @BindView(R.id.fr_resetphone_et_phone)
    EditText et_phone;//手机号
    @BindView(R.id.fr_resetphone_getverifycode)
    TextView getCode;//获取验证码

    @BindView(R.id.fr_resetphone_et_verifycode)
    EditText sms_code;//验证码输入框
    @BindView(R.id.fr_resetphone_complete)
    Button complete;//完成按钮

    /**
     * Password read from the "transfer_data" argument in InitView and sent unchanged with the
     * resetPhone request.
     */
    private String password;

    /**
     * Countdown on the get-code label; built anew on each successful SMS request, then cancelled
     * and cleared in onDestroy.
     */
    private CountDown countDown;
    /**
     * Read and written through the accessor pair at the end of the class; nothing else in this
     * class changes it.
     */
    public boolean iscount = false;

    /**
     * Holds both network subscriptions so one unsubscribe in onDestroy stops pending callbacks
     * from reaching this fragment's views.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public ResetPhoneFragment() {
        super(R.layout.fr_resetphone);
    }

    @Override
    protected void InitView() {
        // getArguments() must not be null here; the caller supplies the password under
        // "transfer_data".
        password = getArguments().getString("transfer_data");
        et_phone.addTextChangedListener(new PhoneTextWatcher());
        sms_code.addTextChangedListener(new CodeTextWatcher());
        getCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Registers the host activity so a successful reset finishes it along with the others;
        // onDestroy removes it again.
        App.actList.add(getActivity());
    }

    @OnClick({R.id.fr_resetphone_getverifycode, R.id.fr_resetphone_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_resetphone_getverifycode:
                // Checks run in order: empty first, then fewer than 11 characters; longer input is
                // already cut to 11 by the phone watcher.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    showToast(getString(R.string.login_phone_hint));
                    return;
                } else if (et_phone.getText().toString().trim().length() < 11) {
                    showToast("请输入正确的11位手机号");
                    return;
                }
                UiHelper.hideSoftInput(getActivity());
                getSmsCode(et_phone.getText().toString().trim(), "yxb", "0", "1000");
                break;
            case R.id.fr_resetphone_complete:
                // Completion repeats the phone checks, then requires a code of at least 4
                // characters; the code watcher cuts it to at most 4, so only exactly 4 passes.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    showToast(getString(R.string.login_phone_hint));
                    return;
                } else if (et_phone.getText().toString().trim().length() < 11) {
                    showToast("请输入正确的11位手机号");
                    return;
                } else if (TextUtils.isEmpty(sms_code.getText().toString().trim())) {
                    showToast(getString(R.string.resetpassword_verifycode_hint));
                    return;
                } else if (sms_code.getText().toString().trim().length() < 4) {
                    showToast("请输入正确的4位数字验证码");
                    return;
                }
                UiHelper.hideSoftInput(getActivity());
                resetPhone();
                break;
        }
    }

    /**
     * Keeps the SMS code field free of spaces and at most 4 characters long. Turns the complete
     * button green when the code has 4 characters and the phone has 11, and gray when the code is
     * shorter.
     */
    private class CodeTextWatcher implements TextWatcher {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is kept for afterTextChanged, which branches on its length.
            temp = s;
            // Splitting on spaces and joining the pieces drops every space, e.g. "12 34" becomes
            // "1234". setText runs this watcher again on the cleaned text, and the cursor goes
            // back to where the edit began.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                sms_code.setText(str1);
                sms_code.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 4 turns the button green only if the phone field also holds 11 trimmed
            // characters; otherwise the colour is left unchanged.
            if (temp.length() == 4) {
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && et_phone.getText().toString().trim().length() == 11) {
                    complete.setBackgroundResource(R.drawable.gradient_horization_green);
                }
            } else if (temp.length() > 4) {
                // Over 4: pasting "123456" keeps "1234" and puts the cursor at the end. The
                // setText re-enters this watcher with length 4.
                String str = sms_code.getText().toString().substring(0, 4);
                sms_code.setText(str);
                sms_code.setSelection(sms_code.getText().toString().length());
            } else if (temp.length() < 4) {
                // Under 4 always turns gray, whatever the phone field holds.
                complete.setBackgroundResource(R.drawable.gradient_horization_gray);
            }
        }
    }

    /**
     * Same pattern as the code watcher with 11 as the limit, plus a rule on the first digit.
     */
    private class PhoneTextWatcher implements TextWatcher {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                et_phone.setText(str1);
                et_phone.setSelection(start);
            }
            // A single character other than "1" is cleared at once, so every number starts with 1;
            // e.g. typing "8" leaves the field empty.
            if (s.toString().length() == 1 && !s.toString().contains("1")) {//第一位不是1
                et_phone.setText("");
                et_phone.setSelection(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 11 turns the button green only when the code field also holds 4 trimmed
            // characters.
            if (temp.length() == 11) {
                if (!TextUtils.isEmpty(sms_code.getText().toString().trim()) && sms_code.getText().toString().trim().length() == 4) {
                    // This colour matches the one the code watcher sets when the same two
                    // lengths are reached.
                    complete.setBackgroundResource(R.drawable.gradient_horization_green);
                }
            } else if (temp.length() > 11) {
                // Over 11 keeps the first 11 characters, e.g. a pasted 13-digit string loses its
                // last two, and moves the cursor to the end.
                String str = et_phone.getText().toString().substring(0, 11);
                et_phone.setText(str);
                et_phone.setSelection(et_phone.getText().toString().length());
            } else if (temp.length() < 11) {
                // Under 11 turns gray regardless of the code field.
                complete.setBackgroundResource(R.drawable.gradient_horization_gray);
            }
        }
    }

    /**
     * Sends the phone and three fixed values to verifyPhone. On success it starts a countdown on
     * the get-code label; on failure it only shows the server's message.
     */
    public void getSmsCode(String phone, String app, String num, String business) {
        showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(LoginModel.class)
                .verifyPhone(new Request.Builder()
                        .withParam("phone", phone)
                        .withParam("app", app)
                        .withParam("num", num)
                        .withParam("business", business)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        dismissWaitDialog();
                        // Each success stores a fresh CountDown built from 60000L and 1000L in the
                        // shared field, which onDestroy cancels.
                        countDown = new CountDown(60000L, 1000L);
                        countDown.setTextView(getCode,ResetPhoneFragment.this, 3);//开始计时
                        countDown.start();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissWaitDialog();
                        showToast(errorMessage);
                    }
                });
        // The subscription is kept in the fragment's composite, which is unsubscribed when the
        // fragment is destroyed.
        compositeSubscription.add(subscription);
    }

    /**
     * Submits the trimmed phone and code with the stored password. On success the statistics
     * global values are removed and set again, and the stored login number is replaced. Every
     * registered activity is then finished, so the whole flow closes.
     */
    public void resetPhone() {
        showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(MineModel.class)
                .resetPhone(new Request.Builder()
                        .withParam("phoneNum", et_phone.getText().toString().trim())
                        .withParam("smsCode", sms_code.getText().toString().trim())
                        .withParam("password", password)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        dismissWaitDialog();
                        showToast(getString(R.string.update_success));
                        // 移除之前设置
                        StatisticsManager.getInstance().removeGlobalKV();
                        // 重新设置需要上传的参数
                        StatisticsManager.getInstance().setGlobalKV();
                        // Read, update and write back the cached login object, so screens that
                        // read user_info, such as SettingFragment.onResume, show the new number.
                        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
                        loginResponse.setLoginNumber(et_phone.getText().toString().trim());//更新本地保存的手机号
                        PreferencesUtil.setPreferences(getActivity(), "user_info", loginResponse);
                        //销毁所有的页面
                        for (Activity act : App.actList) {
                            act.finish();
                        }
                        // Emptied after the loop so no finished activity stays registered.
                        App.actList.clear();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissWaitDialog();
                        showToast(errorMessage);
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Network callbacks are stopped first so none reaches the views while the rest of the
        // teardown runs.
        compositeSubscription.unsubscribe();
        UiHelper.hideSoftInput(getActivity());
        if (App.actList.contains(getActivity())) {
            App.actList.remove(getActivity());
        }
        // Null when no SMS request has succeeded yet.
        if (null != countDown) {
            countDown.cancel();
            countDown = null;
        }
        super.onDestroy();
    }

    public boolean iscount() {
        return iscount;
    }

    public void setIscount(boolean iscount) {
        this.iscount = iscount;
    }
}
