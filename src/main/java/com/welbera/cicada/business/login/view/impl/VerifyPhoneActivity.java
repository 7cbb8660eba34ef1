/*
 * Runs a phone-verification screen. The user types an 11-digit phone number and a 4-digit code,
 * asks the presenter to send a code, and a countdown starts on the get-code view when that
 * succeeds. When the code is then confirmed, the screen opens ResetPasswordActivity with the tag
 * and phone. Two text watchers strip spaces, cap the field lengths and switch the next-button
 * image and get-code color. The tag read in onCreate chooses register mode, which shows the
 * protocol row, requires the checkbox and picks the business code. onCreate must run first, since
 * it binds the views and creates the presenter that clicks rely on.
 */
package com.welbera.cicada.business.login.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.login.domain.CountDown;
import com.welbera.cicada.business.login.presenter.LoginPresenter;
import com.welbera.cicada.business.login.view.VerifyPhoneView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welbera.startup.common.utils.UiHelper;

public class VerifyPhoneActivity extends BaseActivity implements VerifyPhoneView, View.OnClickListener, View.OnLayoutChangeListener {

    @BindView(R.id.act_verifyphone_et_phone)
    EditText et_phone;
    @BindView(R.id.act_verifyphone_et_verifycode)
    EditText et_code;
    @BindView(R.id.act_verifyphone_getverifycode)
    TextView getCode;
    @BindView(R.id.act_verifyphone_tv)
    ImageView verify;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.act_verifyphone_iv_checkbox)
    ImageView ivCheckBox;
    @BindView(R.id.act_verifyphone_tv_userprotocol)
    TextView tvUserProtocol;
    @BindView(R.id.act_verifyphone_ll_userprotocol)
    LinearLayout llUserProtocol;

    /**
     * A new CountDown is built on each successful code request, and only the latest is kept here
     * for onDestroy to cancel.
     */
    private CountDown countDown;

    public boolean iscount = false;

    private LoginPresenter mPresenter;
    /**
     * Read from the launching intent. "register" turns on the protocol row and the first business
     * code; any other value, null included, gets the second code.
     */
    private String tag;
    /**
     * Reassigned by checkData just before each presenter call, so it always follows the current
     * tag.
     */
    private String bussiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyphone);
        // The annotated view fields stay null until this bind call, so it must come before any of
        // the setup below.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        mPresenter = new LoginPresenter(this);
        et_phone.addTextChangedListener(new PhoneTextWatcher());
        et_code.addTextChangedListener(new CodeTextWatcher());
        getCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getCode.setOnClickListener(this);
        verify.setOnClickListener(this);
        ivCheckBox.setOnClickListener(this);
        tag = getIntent().getStringExtra("tag");

        // Added to the shared activity list here and removed again in onDestroy.
        App.actList.add(this);

        // With a 1920-pixel-high screen this is 640, so the root must shrink by more than 640
        // pixels before onLayoutChange scrolls.
        keyHeight= DeviceUtils.getScreenHeight(mContext)/3;
        PreferencesUtil.getStringPreferences(this,"phone");
        // TextUtils.equals accepts a null tag; in that case the protocol row is left untouched,
        // and checkData skips the checkbox rule while the row is not visible.
        if (TextUtils.equals("register",tag)){
            tvUserProtocol.setText(mPresenter.getUserProtocol());
            // LinkMovementMethod lets any clickable spans in the protocol text react to taps.
            tvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            llUserProtocol.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        UiHelper.toggleSoftKeyboardDelay(this, 500);
        // Registered here so that height changes of the root reach onLayoutChange while the screen
        // is in front.
        llRoot.addOnLayoutChangeListener(this);
        super.onResume();
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void verifyPhoneSuccess() {
        showOrHideLoadingIndicator(false);
        // The arguments are 60 * 1000 and 1 * 1000.
        countDown = new CountDown(60 * 1000, 1 * 1000);
        countDown.setTextView(getCode, this, 1);
        countDown.start();
    }

    @Override
    public void verifyCodeSuccess() {
        showOrHideLoadingIndicator(false);
        // Passes the original tag and the trimmed phone number on; this activity is not finished,
        // so it stays on the back stack.
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("tag", getIntent().getStringExtra("tag"));
        intent.putExtra("phone", et_phone.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Type 1 means a code request and type 2 means verification. The checkbox only flips its
        // selected state, which checkData reads as acceptance of the protocol.
        switch (v.getId()) {
            case R.id.act_verifyphone_getverifycode:
                checkData(1);
                break;
            case R.id.act_verifyphone_tv:
                checkData(2);
                break;
            case R.id.act_verifyphone_iv_checkbox:
                if (ivCheckBox.isSelected()){
                    ivCheckBox.setSelected(false);
                }else {
                    ivCheckBox.setSelected(true);
                }
                break;
        }
    }

    /**
     * Checks run in this order: empty phone, phone shorter than 11, business code, protocol
     * acceptance, and then the code checks for type 2. For example, "138" stops at the length
     * toast. An 11-digit number in register mode with the box unticked stops at the protocol
     * toast, and nothing reaches the presenter.
     */
    private void checkData(int type){
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            showToast(R.string.login_phone_hint);
        } else if (et_phone.getText().toString().trim().length() < 11) {
            showToast("请输入正确的11位手机号");
        } else {
            if (TextUtils.equals("register", tag)) {
                bussiness = "1000";
            } else {
                bussiness = "2000";
            }

            if (llUserProtocol.getVisibility()== View.VISIBLE && !ivCheckBox.isSelected()){
                showToast("请先阅读用户协议");
            }else{
                // Sent for both types before the code is checked, so a type 2 tap with an empty
                // code is still counted.
                StatisticsManager.getInstance().event(this,"注册","注册");
                if (1==type) {
                    UiHelper.hideSoftInput(this);
                    mPresenter.verifyPhone(et_phone.getText().toString().trim(), "yxb", "0", bussiness);
                } else {
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        showToast(R.string.resetpassword_verifycode_hint);
                    } else if (et_code.getText().toString().trim().length() < 4) {
                        showToast("验证码不正确，请重新输入");
                    } else {
                        UiHelper.hideSoftInput(this);
                        mPresenter.verifyCode(et_phone.getText().toString().trim(),
                                et_code.getText().toString().trim(), bussiness);
                    }
                }
            }
        }
    }

    //验证码输入框监听
    private class CodeTextWatcher implements TextWatcher {
        /**
         * The sequence last seen by onTextChanged. afterTextChanged reads its length, which relies
         * on onTextChanged having run first for the same edit.
         */
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            // Spaces are removed by splitting on " " and joining the parts, so "12 34" becomes
            // "1234". The setText call re-enters this watcher with text that has no space, so the
            // cleanup stops after one pass.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                et_code.setText(str1);
                et_code.setSelection(start);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // At exactly four characters, the next button lights up only if the phone field also
            // holds 11. Longer input is cut to its first four characters with the cursor at the
            // end. That setText triggers another pass, which lands in this four-character branch.
            if (temp.length() == 4) {
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && et_phone.getText().toString().trim().length() == 11) {
                    verify.setImageResource(R.drawable.next_selected);
                }
            } else if (temp.length() > 4) {
                String str = et_code.getText().toString().substring(0, 4);
                et_code.setText(str);
                et_code.setSelection(et_code.getText().toString().length());
            } else if (temp.length() < 4) {
                verify.setImageResource(R.drawable.next_normal);
            }

        }
    }

    //手机输入框监听
    private class PhoneTextWatcher implements TextWatcher {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            temp = s;
            // Same space stripping as the code watcher: "138 0013" becomes "1380013", and setText
            // re-runs this watcher once on the cleaned text.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                et_phone.setText(str1);
                et_phone.setSelection(start);
            }
            // A single first character other than "1" is wiped: typing "5" into an empty field
            // leaves it empty, while "1" stays.
            if (s.toString().length() == 1 && !s.toString().contains("1")) {
                et_phone.setText("");
                et_phone.setSelection(0);
                return;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

            // At 11 characters, the get-code text takes the active color and the next button
            // lights up if the code field holds four. Longer input is cut back to 11. Anything
            // shorter resets the button image and the get-code color.
            if (temp.length() == 11) {
                getCode.setTextColor(Color.parseColor("#4A4A4A"));
                if (!TextUtils.isEmpty(et_code.getText().toString().trim()) && et_code.getText().toString().trim().length() == 4) {
                    verify.setImageResource(R.drawable.next_selected);
                }
            } else if (temp.length() > 11) {
                String str = et_phone.getText().toString().substring(0, 11);
                et_phone.setText(str);
                et_phone.setSelection(et_phone.getText().toString().length());
                getCode.setTextColor(Color.parseColor("#4A4A4A"));
            } else if (temp.length() < 11) {
                verify.setImageResource(R.drawable.next_normal);
                getCode.setTextColor(Color.parseColor("#D8D8D8"));
            }

        }
    }

    public boolean iscount() {
        return iscount;
    }

    public void setIscount(boolean iscount) {
        this.iscount = iscount;
    }


    /**
     * Stays zero until onCreate sets it.
     */
    private int keyHeight = 0;
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了 1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Posting defers the scroll until the current layout pass ends, so the child height it
            // reads has settled; scrolling to that height brings the bottom of the form into view.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            });
        } else if (oldBottom != 0 && bottom!= 0 && (bottom- oldBottom > keyHeight)) {

        }
    }
    @Override
    protected void onStop() {
        // Hides the keyboard so it does not stay up once the screen is no longer visible.
        UiHelper.hideSoftInput(this);
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        UiHelper.hideSoftInput(this);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed and cleared, the activity leaves the shared list, and any
        // pending countdown is cancelled before the base teardown runs.
        if (null != mPresenter) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        if (App.actList.contains(this)) {
            App.actList.remove(this);
        }
        if (null != countDown) {
            countDown.cancel();
            countDown = null;
        }
        super.onDestroy();
    }


}
