/*
 * Sets a password for the phone number passed in the starting Intent, either when registering (tag
 * "register") or after a forgotten password (tag "forgetpassword"). On complete, the trimmed
 * password must be non-empty and at least 6 characters; it is then hashed and sent through
 * LoginPresenter.register or resetPassword. A successful reply is saved under "user_info" and the
 * user info is fetched. getUserContaxtSuccess then routes by customer type, while registerSuccess
 * sends type 3 to SelectIdentityActivity. PasswordTextWatcher strips spaces and caps the length at
 * 23. onLayoutChange scrolls to the bottom when the root shrinks by more than a third of the
 * screen height.
 */
package com.welbera.cicada.business.login.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.credit.domain.EMsgLoginSuccess;
import com.welbera.cicada.business.login.presenter.LoginPresenter;
import com.welbera.cicada.business.login.view.ResetPasswordView;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.AESUtil;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView, View.OnClickListener,
        View.OnLayoutChangeListener {

    private LoginPresenter mPresenter;

    @BindView(R.id.resetpassword_verifycode_tv_providetxt)
    TextView titleInfo;
    @BindView(R.id.resetpassword_et_password)
    EditText et_Password;
    @BindView(R.id.resetpassword_printtxt)
    TextView showHideTv;
    @BindView(R.id.resetpassword_complete_tv)
    ImageView completeIv;
    @BindView(R.id.resetpassword_scrollview)
    ScrollView scrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private String phone;


    /**
     * Read and then flipped by setShowPwd. When true, the next call reveals the text; when false,
     * it masks it. Because it starts false, the first tap masks the text and sets the label to
     * "显示".
     */
    private boolean show_pwd = false;
    private String tag;
    /**
     * A third of the screen height. Example: on a 1920 px screen this is 640, so the layout must
     * shrink by more than 640 px to count as the keyboard opening.
     */
    private int keyHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        tag = getIntent().getStringExtra("tag");
        phone = getIntent().getStringExtra("phone");
        // Only "register" gets the registration title. Any other tag, including null, gets the
        // new-password title.
        if (TextUtils.equals("register", tag)) {
            titleInfo.setText(getString(R.string.resetpassword_title));
        } else {
            titleInfo.setText(getString(R.string.resetpassword_newtitle));
        }
        mPresenter = new LoginPresenter(this);
        et_Password.addTextChangedListener(new PasswordTextWatcher());
        showHideTv.setOnClickListener(this);
        completeIv.setOnClickListener(this);
        keyHeight = DeviceUtils.getScreenHeight(mContext) / 3;
        App.actList.add(this);
    }

    @Override
    protected void onResume() {
        UiHelper.toggleSoftKeyboardDelay(this, 500);
        // The listener is added in onResume and relies on keyHeight, which onCreate has already
        // set.
        llRoot.addOnLayoutChangeListener(this);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpassword_printtxt:
                setShowPwd();
                break;
            case R.id.resetpassword_complete_tv:
                // Checked in order: an empty password gives a hint that depends on the tag, and
                // fewer than 6 trimmed characters gives the length toast. Only input that passes
                // both is sent.
                if (TextUtils.isEmpty(et_Password.getText().toString().trim())) {
                    if (TextUtils.equals("register", tag)) {
                        showToast(R.string.resetpassword_pass_hint);
                    } else {
                        showToast(R.string.resetpassword_newpass_hint);
                    }
                } else if (et_Password.getText().toString().trim().length() < 6) {
                    showToast(R.string.resetpassword_pass);
                } else {
                    UiHelper.hideSoftInput(this);
                    try {
                        AESUtil.getInstance();
                        // Two values come from the trimmed password. pwd is the AES encryption of
                        // its MD5 hash; saltPas is the MD5 of that hash with a fixed suffix
                        // appended. Both go to the presenter along with phone.
                        String pwd = AESUtil.encrypt(StringUtil.getMD5String(et_Password.getText().toString().trim()));
                        String saltPas = StringUtil.getMD5String(
                                StringUtil.getMD5String(et_Password.getText().toString().trim()) + "!wJ%E");
                        if (TextUtils.equals("register", tag)) {
                            mPresenter.register(phone, pwd, saltPas);
                        } else {
                            mPresenter.resetPassword(phone, pwd, saltPas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Changes how the password is displayed, updates the label and then moves the caret to the end
     * of the text, so typing continues after the last character.
     */
    public void setShowPwd() {
        if (show_pwd) {
            et_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showHideTv.setText("隐藏");
        } else {
            et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showHideTv.setText("显示");
        }
        show_pwd = !show_pwd;
        et_Password.postInvalidate();
        CharSequence charSequence = et_Password.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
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

    /**
     * Leaves the wait dialog showing. getUserContaxtSuccess dismisses it once the user info
     * arrives.
     */
    @Override
    public void resetPasswordSuccess(LoginResponse response) {
        PreferencesUtil.setPreferences(this, "user_info", response);
        mPresenter.getUserInfo(1);
    }

    @Override
    public void registerSuccess(LoginResponse response) {
        showOrHideLoadingIndicator(false);
        if (response != null) {
            EventBus.getDefault().post(new EMsgLoginSuccess());
            PreferencesUtil.setPreferences(this, "user_info", response);
            // Customer types 0, 1 and 2 fetch the user info, and type 3 opens identity selection.
            // For any other value the response is saved and login success is posted, but nothing
            // else happens.
            switch (response.getLiteUserContext().getCustomerType()) {
                case 0:
                case 1:
                case 2:
                    mPresenter.getUserInfo(1);
                    break;
                case 3:
                    startActivity(new Intent(this, SelectIdentityActivity.class));
                    break;
            }
        }
    }

    @Override
    public void getUserContaxtSuccess(ContextInfo info) {
        showOrHideLoadingIndicator(false);
        if (info != null) {
            // The forgot-password route ignores the customer type: it shows a toast, opens the
            // main route and finishes every activity in the flow.
            if (TextUtils.equals("forgetpassword", tag)) {
                showToastInfo("成功设置新密码");
                Router.sharedRouter().open("yxb://main");
                // finish() only schedules destruction, so the removals in each onDestroy come
                // after this loop. The list is cleared here explicitly.
                for (Activity activity : App.actList) {
                    activity.finish();
                }
                App.actList.clear();
            } else {
                // Type 0 goes to the main route and closes the flow. Type 1 opens baby-info
                // confirmation and type 2 opens teacher-info confirmation. Other types do nothing.
                switch (info.getCustomerType()) {
                    case 0:
                        Router.sharedRouter().open("yxb://main");
                        for (Activity activity : App.actList) {
                            activity.finish();
                        }
                        App.actList.clear();
                        break;
                    case 1:
                        startActivity(new Intent(this, ConfirmBabyInfoActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(this, ConfirmTeacherInfoActivity.class));
                        break;
                }
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass. Example: with
        // keyHeight 640, a bottom that drops from 1800 to 1000 (a change of 800) counts as the
        // keyboard opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // keyboard shown: scroll to the bottom
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            });

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
        }
    }

    @Override
    protected void onStop() {
        UiHelper.hideSoftInput(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }

        if (App.actList.contains(this)) {
            App.actList.remove(this);
        }

        super.onDestroy();
    }

    private class PasswordTextWatcher implements TextWatcher {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removes spaces as they are typed. Example: inserting a space into "ab" at position 2
            // splits the text into "ab" and writes it back with the caret at 2. setText fires the
            // watcher again, but there are no spaces left.
            temp = s;
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                ResetPasswordActivity.this.et_Password.setText(str1);
                ResetPasswordActivity.this.et_Password.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text of up to 23 characters shows the next_selected image. Longer text is cut to its
            // first 23 characters and the caret moves to the end; the watcher then fires again
            // with length 23.
            if (temp.length() >= 0 && temp.length() <= 23) {
                completeIv.setImageResource(R.drawable.next_selected);
            } else if (temp.length() > 23) {
                String str = ResetPasswordActivity.this.et_Password.getText().toString().substring(0, 23);
                ResetPasswordActivity.this.et_Password.setText(str);
                ResetPasswordActivity.this.et_Password.setSelection(ResetPasswordActivity.this.et_Password.getText().toString().length());
            }
        }
    }
}
