/*
 * Handles phone-and-password login and routes the user afterwards. Two text watchers strip spaces,
 * cap the phone at 11 and the password at 23 characters, and switch the next button image when
 * both are long enough. Tapping next validates the inputs, hashes and encrypts the password and
 * calls LoginPresenter.login. loginSuccess stores the response under "user_info" and, by customer
 * type, either asks for the user context or opens identity selection. getUserContaxtSuccess then
 * opens the main route or a baby or teacher confirmation screen. A layout listener scrolls the
 * form to the bottom when the root shrinks by more than a third of the screen.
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
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.credit.domain.EMsgLoginSuccess;
import com.welbera.cicada.business.login.presenter.LoginPresenter;
import com.welbera.cicada.business.login.view.LoginView;
import com.welbera.cicada.statistics.StatisticsManager;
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

public class LoginActivity extends BaseActivity implements LoginView, View.OnLayoutChangeListener {
    @BindView(R.id.iv_checkbox)
    ImageView ivCheckBox;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_show_pwd)
    TextView tvShowPwd;
    @BindView(R.id.tv_userprotocol)
    TextView tvUserProtocol;
    @BindView(R.id.ll_userprotocol)
    LinearLayout llUserProtocol;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Picks the transformation setShowPwd applies next: the first call applies masking, the second
     * shows plain text, and so on alternately.
     */
    private boolean show_pwd = false;
    private LoginPresenter mPresenter;
    /**
     * Height change, one third of the screen height, that onLayoutChange treats as the keyboard
     * opening.
     */
    private int keyHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setToolbarVisible(false);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        mPresenter = new LoginPresenter(this);
        etAccount.addTextChangedListener(new PhoneTextWatcher());
        etPwd.addTextChangedListener(new PasswordTextWatcher());
        App.actList.add(this);
        keyHeight = DeviceUtils.getScreenHeight(mContext) / 3;
        // A saved phone is filled in with the cursor at its end; without one, the user protocol
        // row is shown, and only then does the next button require the checkbox to be ticked.
        String phone = PreferencesUtil.getStringPreferences(this, "phone");
        if (!TextUtils.isEmpty(phone)) {
            etAccount.setText(phone);
            ivDelete.setVisibility(View.VISIBLE);
            etAccount.setSelection(etAccount.getText().toString().length());
        } else {
            tvUserProtocol.setText(mPresenter.getUserProtocol());
            tvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            llUserProtocol.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        // Layout changes of the root are how the keyboard is detected; see onLayoutChange.
        llRoot.addOnLayoutChangeListener(this);
        //延迟x毫秒打开输入法
        UiHelper.toggleSoftKeyboardDelay(this, 500L);
        super.onResume();
    }

    @OnClick({R.id.iv_checkbox, R.id.tv_forget_pwd, R.id.tv_show_pwd, R.id.iv_delete, R.id.fl_back, R.id.iv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                UiHelper.hideSoftInput(this);
                this.finish();
                break;
            case R.id.iv_delete:
                // Clearing the account also fires PhoneTextWatcher, which resets the next button
                // image because the length drops below 11.
                etAccount.setText("");
                this.ivDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_next:
                // Checks run in order and stop at the first failure: empty phone, phone under 11
                // characters, empty password, password under 6, then an unticked protocol box when
                // that row is shown; e.g. account "1381234" has 7 characters and gets the 11-digit
                // toast.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    showToast(R.string.login_phone_hint);
                    return;
                }
                if (etAccount.getText().toString().trim().length() < 11) {

                    showToast("请输入正确的11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    showToast(R.string.login_password_hint);
                    return;
                }
                if (etPwd.getText().toString().trim().length() < 6) {
                    showToast("请输入正确的6-23位密码");
                    return;
                }
                if (llUserProtocol.getVisibility() == View.VISIBLE && !ivCheckBox.isSelected()) {
                    showToast("请先阅读用户协议和隐私政策");
                    return;
                }
                UiHelper.hideSoftInput(this);

                //加密
                try {
                    // The server gets two forms of the trimmed password: the AES encryption of its
                    // MD5 string, and the MD5 of that MD5 string with a fixed suffix appended. Any
                    // exception is only printed, so no login request is sent and no message is
                    // shown.
                    StatisticsManager.getInstance().event(this, "登录", "登录");
                    AESUtil.getInstance();
                    String pwd = AESUtil.encrypt(StringUtil.getMD5String(etPwd.getText().toString().trim()));
                    String saltPas = StringUtil.getMD5String(StringUtil.getMD5String(etPwd.getText().toString().trim()) + "!wJ%E");
                    mPresenter.login(etAccount.getText().toString().trim(), pwd, saltPas);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_show_pwd:
                // Toggling is refused while the password field is empty.
                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    showToast(R.string.login_password_hint);
                    return;
                }
                setShowPwd();
                break;
            case R.id.iv_checkbox:
                // The image's selected state is the checkbox value that the next-button check
                // reads.
                if (ivCheckBox.isSelected()) {
                    ivCheckBox.setSelected(false);
                } else {
                    ivCheckBox.setSelected(true);
                }
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, VerifyPhoneActivity.class);
                intent.putExtra("tag", "forgetpassword");
                startActivity(intent);
            default:
                break;
        }
    }

    public void setShowPwd() {
        if (show_pwd) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tvShowPwd.setText("隐藏");
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvShowPwd.setText("显示");
        }
        show_pwd = !show_pwd;
        // Redraws with the new transformation, then puts the cursor back at the end of the text.
        etPwd.postInvalidate();
        CharSequence charSequence = etPwd.getText();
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
    public void loginSuccess(LoginResponse response) {
        // A null response only hides the loading dialog; no message is shown.
        if (response == null) {
            showOrHideLoadingIndicator(false);
        } else {
            /**发送登录成功事件**/
            EventBus.getDefault().post(new EMsgLoginSuccess());
            /**保存用户对象在本地**/
            PreferencesUtil.setPreferences(this, "user_info", response);
            /**判断用户身份类型*/
            /**Custom_type  0 园长   1 家长   2 老师**/
            switch (response.getLiteUserContext().getCustomerType()) {
                // Types 0 to 2 share one path: the dialog stays up while the presenter fetches the
                // user context, and getUserContaxtSuccess hides it. Type 3 hides it here and opens
                // SelectIdentityActivity.
                case 0:
                case 1:
                case 2:
                    /**获取用户上下文信息**/
                    mPresenter.getUserInfo(2);
                    break;
                case 3:
                    showOrHideLoadingIndicator(false);
                    startActivity(new Intent(this, SelectIdentityActivity.class));
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void getUserContaxtSuccess(ContextInfo info) {
        showOrHideLoadingIndicator(false);
        // A null context stores null under "user_info", discarding the login saved in
        // loginSuccess.
        if (info == null) {
            /**清空缓存的用户信息**/
            PreferencesUtil.setPreferences(this, "user_info", null);
        } else {


            // The type checked here comes from the stored login response, while the confirmation
            // switch below uses the type from the fetched context.
            LoginResponse response = PreferencesUtil.getPreferences(this, "user_info");
            /**当为园长身份时   不用判断后面的类型直接进入首页**/
            if (response.getLiteUserContext().getCustomerType() == 0) {
                /**进入主页**/
                Router.sharedRouter().open("yxb://main");
                // Finishes every registered activity, this one included, and clears the list so
                // none is finished twice.
                for (Activity activity : App.actList) {
                    activity.finish();
                }
                App.actList.clear();
            } else if (response.isHasConfirm()) {
                /**已确认过信息，直接进入首页**/
                Router.sharedRouter().open("yxb://main");
                for (Activity activity : App.actList) {
                    activity.finish();
                }
                App.actList.clear();
            } else {
                /**判断用户身份类型进入不同页面**/
                /**Custom_type  0 园长   1 家长   2 老师**/
                switch (info.getCustomerType()) {
                    // Unconfirmed parents go to ConfirmBabyInfoActivity and teachers to
                    // ConfirmTeacherInfoActivity; other types start nothing, and this screen stays
                    // open.
                    case 1:
                        startActivity(new Intent(this, ConfirmBabyInfoActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(this, ConfirmTeacherInfoActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, so the first layout pass, where oldBottom is 0, is
        // ignored. Example: a 1920-pixel screen gives keyHeight 640; the root's bottom falling
        // from 1800 to 1000, a drop of 800, counts as the keyboard opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Posted so the scroll runs after this layout callback returns, not in the middle of
            // it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    //将布局滚动至最底部
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            });
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {

        }
    }

    @Override
    protected void onStop() {
        UiHelper.hideSoftInput(this);
        super.onStop();
    }

    private class PhoneTextWatcher implements TextWatcher {
        /**
         * Text seen by the last onTextChanged; afterTextChanged measures its length.
         */
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            // Rebuilds the text without spaces, e.g. "138 1234" becomes "1381234". setText fires
            // this watcher again with the cleaned text, and the cursor goes back to the change's
            // start offset.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                etAccount.setText(str1);
                etAccount.setSelection(start);
            }
            // When the text is a single character other than "1", it is cleared, so a phone typed
            // from empty must begin with 1.
            if (s.toString().length() == 1 && !s.toString().contains("1")) {
                etAccount.setText("");
                etAccount.setSelection(0);

            }


        }

        @Override
        public void afterTextChanged(Editable s) {
            // The delete icon shows whenever the account has text.
            if (temp.length() > 0) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);

            }
            // Exactly 11 characters lights the next button only if the password has at least 6.
            // Over 11 is cut to the first 11, which re-enters this watcher with length 11. Under
            // 11 resets the image.
            if (temp.length() == 11) {
                if (!TextUtils.isEmpty(etPwd.getText().toString().trim()) && etPwd.getText().toString().trim().length() >= 6) {
                    ivNext.setImageResource(R.drawable.next_selected);
                }
            } else if (temp.length() > 11) {
                String str = etAccount.getText().toString().substring(0, 11);
                etAccount.setText(str);
                etAccount.setSelection(etAccount.getText().toString().length());
            } else if (temp.length() < 11) {
                ivNext.setImageResource(R.drawable.next_normal);
            }
        }
    }

    private class PasswordTextWatcher implements TextWatcher {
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
                etPwd.setText(str1);
                etPwd.setSelection(start);
            }
            // Any password edit hides the account's delete icon.
            ivDelete.setVisibility(View.GONE);

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the phone watcher: 6 to 23 characters light the next button only when the
            // account has exactly 11. More than 23 is cut to the first 23, and fewer than 6 resets
            // the image.
            if (temp.length() >= 6 && temp.length() <= 23) {
                if (!TextUtils.isEmpty(etAccount.getText().toString().trim()) && etAccount.getText().toString().trim().length() == 11) {
                    ivNext.setImageResource(R.drawable.next_selected);
                }
            } else if (temp.length() > 23) {
                String str = etPwd.getText().toString().substring(0, 23);
                etPwd.setText(str);
                etPwd.setSelection(etPwd.getText().toString().length());
            } else if (temp.length() < 6) {
                ivNext.setImageResource(R.drawable.next_normal);
            }
        }


    }

    @Override
    protected void onDestroy() {
        /**删除acitivity列表中的activity**/
        if (App.actList.contains(this)) {
            // Leaves the shared list only if present, then unsubscribes the presenter and drops it
            // before super.onDestroy.
            App.actList.remove(this);
        }
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
