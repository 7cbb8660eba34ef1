/*
 * Lets the user change their password. Three text fields are filtered and checked as the user
 * types, the confirm button validates them on tap, and the request is sent with hashed and
 * encrypted values. Each field has its own watcher that strips spaces, caps the length at 23 and
 * switches the button background between gray and blue. A successful reply updates the cached
 * token and finishes every activity in App.actList; InitView adds the host activity to that list
 * and onDestroy removes it. Pending requests are held in compositeSubscription and cleared on
 * destroy.
 */
package com.welbera.cicada.business.setting.view.impl;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.AESUtil;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResetPasswordFragment extends BaseFragment {

    @BindView(R.id.fr_resetpassword_oldpass)
    EditText oldpass;

    @BindView(R.id.fr_resetpassword_newpass)
    EditText newpass;

    @BindView(R.id.fr_resetpassword_newpassagain)
    EditText surePass;

    @BindView(R.id.fr_resetpassword_sure)
    Button sure;

    /**
     * Collects request subscriptions so onDestroy can unsubscribe them, and no callback then
     * touches the fragment after it is gone.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    public ResetPasswordFragment() {
        super(R.layout.fr_resetpassword);
    }

    @Override
    protected void InitView() {
        // The number tells each watcher which field it edits: 1 is the old password, 2 the new
        // one, and any other value the confirmation field.
        oldpass.addTextChangedListener(new PasswordTextWatcher(1));
        newpass.addTextChangedListener(new PasswordTextWatcher(2));
        surePass.addTextChangedListener(new PasswordTextWatcher(3));
        // Registers the host activity so that a successful reset can finish it together with the
        // other registered activities.
        App.actList.add(getActivity());
    }

    private class PasswordTextWatcher implements TextWatcher {
        private int type;
        /**
         * Last text seen by onTextChanged. afterTextChanged reads its length, which relies on
         * onTextChanged running first for each edit, as TextWatcher guarantees.
         */
        private CharSequence temp;

        public PasswordTextWatcher(int i) {
            type = i;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            // Spaces are removed by splitting and rejoining, so typing "ab c" becomes "abc".
            // setText re-enters this watcher with the space-free text, which then skips this
            // branch, and the cursor is put back at start, where the edit began.
            if (s.toString().contains(" ")) {
                String[] strs = s.toString().split(" ");
                String newStr = "";
                for (int i = 0; i < strs.length; i++) {
                    newStr += strs[i];
                }
                if (1 == type) {
                    oldpass.setText(newStr);
                    oldpass.setSelection(start);
                } else if (2 == type) {
                    newpass.setText(newStr);
                    newpass.setSelection(start);
                } else {
                    surePass.setText(newStr);
                    surePass.setSelection(start);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length range here checks only the field that changed. The button turns blue only
            // if all three trimmed fields hold at least 6 characters, so a valid edit to one field
            // still leaves it gray while another field is short or empty.
            if (temp.length() >= 6 && temp.length() <= 23) {
                if (TextUtils.isEmpty(oldpass.getText().toString().trim())
                        || TextUtils.isEmpty(newpass.getText().toString().trim())
                        || TextUtils.isEmpty(surePass.getText().toString().trim())) {
                    sure.setBackgroundResource(R.drawable.gradient_horization_gray);
                } else {
                    if (oldpass.getText().toString().trim().length() >= 6 && newpass.getText().toString().trim().length() >= 6 && surePass.getText().toString().trim().length() >= 6) {
                        sure.setBackgroundResource(R.drawable.gradient_horization_blue);
                    } else {
                        sure.setBackgroundResource(R.drawable.gradient_horization_gray);
                    }
                }

            } else if (temp.length() > 23) {
                // Beyond 23 characters, the field is cut to its first 23 and the cursor is moved
                // to the end. setText triggers this watcher again at length 23, which then runs
                // the colour check above. For example, pasting 30 characters keeps characters 0 to
                // 22.
                if (1 == type) {
                    String str = oldpass.getText().toString().substring(0, 23);
                    oldpass.setText(str);
                    oldpass.setSelection(oldpass.getText().toString().length());
                } else if (2 == type) {
                    String str = newpass.getText().toString().substring(0, 23);
                    newpass.setText(str);
                    newpass.setSelection(newpass.getText().toString().length());
                } else {
                    String str = surePass.getText().toString().substring(0, 23);
                    surePass.setText(str);
                    surePass.setSelection(surePass.getText().toString().length());
                }
            } else if (temp.length() < 6) {
                // Any edited field shorter than 6 characters leaves the button gray.
                sure.setBackgroundResource(R.drawable.gradient_horization_gray);
            }
        }
    }


    /**
     * Checks run in order, and only the first failure is shown. Old, new and confirm must each be
     * non-empty and at least 6 characters after trimming, new and confirm must match, and new must
     * differ from old. Only when every check passes is the keyboard hidden and the request built.
     */
    @OnClick(R.id.fr_resetpassword_sure)
    public void onClick() {
        if (TextUtils.isEmpty(oldpass.getText().toString().trim())) {
            showToast("请输入旧密码");
        } else if (oldpass.getText().toString().trim().length() < 6) {
            showToast(R.string.resetpassword_pass);
        } else if (TextUtils.isEmpty(newpass.getText().toString().trim())) {
            showToast(R.string.resetpassword_newpass_hint);
        } else if (newpass.getText().toString().trim().length() < 6) {
            showToast(R.string.resetpassword_pass);
        } else if (TextUtils.isEmpty(surePass.getText().toString().trim())) {
            showToast("请输入确认密码");
        } else if (surePass.getText().toString().trim().length() < 6) {
            showToast(R.string.resetpassword_pass);
        }else if(!TextUtils.equals(newpass.getText().toString().trim(),surePass.getText().toString().trim())){
            showToast("新密码与确认新密码不一致，请重新输入");
        } else if (TextUtils.equals(oldpass.getText().toString().trim(), newpass.getText().toString().trim())) {
            showToast("新密码不能与旧密码相同");
        } else {
            UiHelper.hideSoftInput(getActivity());
            try {
                // Each password is sent two ways: as the MD5 of the trimmed text encrypted with
                // AESUtil, and as an MD5 of that MD5 with a fixed string appended. If hashing or
                // encryption throws, the stack trace is printed and no request is sent.
                String oldPass = AESUtil.getInstance().encrypt(StringUtil.getMD5String(oldpass.getText().toString().trim()));
                String oldsalPass = StringUtil.getMD5String(StringUtil.getMD5String(oldpass.getText().toString().trim()) + "<PASSWORD_SALT>");
                String newPass = AESUtil.getInstance().encrypt(StringUtil.getMD5String(newpass.getText().toString().trim()));
                String newsalPass = StringUtil.getMD5String(StringUtil.getMD5String(newpass.getText().toString().trim()) + "<PASSWORD_SALT>");
                resetPassword(oldPass, oldsalPass, newPass, newsalPass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows a wait dialog, then runs the service call on an IO thread and delivers the result on
     * the main thread, where both callbacks dismiss the dialog.
     */
    public void resetPassword(String oldPwd, String oldSaltPassword, String newPwd, String newSaltPassword) {
        showWaitDialog();
        Request request = new Request.Builder().withParam("oldPwd", oldPwd).withParam("oldSaltPassword",oldSaltPassword).withParam("newPwd", newPwd).withParam("newSaltPassword",newSaltPassword).build();
        Subscription subscription = RetrofitUtils.createService(MineModel.class).resetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse responseEmpty) {
                        dismissWaitDialog();
                        if(responseEmpty!=null){
                            // The new token is set on the LoginResponse object read from
                            // preferences under "user_info". A null reply skips this step but is
                            // still reported as success.
                            LoginResponse re = (LoginResponse) PreferencesUtil.getPreferences(getActivity(),"user_info");
                            re.setToken(responseEmpty.getToken());
                        }
                        showToast("成功设置密码");
                        // Finishes every registered activity and then clears the list, so the
                        // screens that led here close after a password change.
                        for (Activity activity : App.actList) {
                            activity.finish();
                        }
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
        // Unsubscribes pending requests first, so a late reply cannot call dismissWaitDialog or
        // showToast on a destroyed fragment.
        compositeSubscription.clear();
        UiHelper.hideSoftInput(getActivity());
        // Removes the host activity so the static list no longer holds it once the fragment is
        // destroyed.
        if(App.actList.contains(getActivity())){
            App.actList.remove(getActivity());
        }
        super.onDestroy();
    }
}
