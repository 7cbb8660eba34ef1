/*
 * Lets the user confirm either the bound phone number or the current password before moving on,
 * with the mode picked by the "title" argument. InitView reads that argument, sets up the single
 * input field and attaches a matching text watcher, which strips spaces, caps the length and
 * recolours the verify button. onClick runs the checks again on submit. In phone mode the input is
 * compared with the locally stored login number and the reset-password route opens. In password
 * mode the input is double-MD5 hashed and sent to the server by verifyPassword, and on success the
 * reset-phone route opens carrying that hash.
 */
package com.welbera.cicada.business.setting.view.impl;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/*
 * 验证旧密码 or 验证绑定手机的手机号
 */
public class VerifyPasswordFragment extends BaseFragment {

    @BindView(R.id.fr_verifyphone_verify)
    Button btnVerify;

    @BindView(R.id.fr_verifyphone_et_password)
    EditText et_content;

    @BindView(R.id.fr_verifyphone_tit)
    TextView tit;

    /**
     * Set in InitView from the arguments; onClick compares it with the phone-title string again so
     * both methods pick the same mode.
     */
    private String title;

    /**
     * Holds the verify-password request so onDestroy can cancel it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public VerifyPasswordFragment (){
        super(R.layout.fr_verifyphone);
    }


    @Override
    protected void InitView() {
        // Requires arguments with a "title" key; any title other than the phone-verification one
        // falls into password mode.
        title = getArguments().getString("title");
        CompontentActivity activity = (CompontentActivity)getActivity();
        activity.setViewTitle(title);
        // Registers the hosting activity in the app-wide list; onDestroy removes it again.
        App.actList.add(getActivity());
        if(TextUtils.equals(title,getString(R.string.verifyphone_title_txt))){
            tit.setText(getString(R.string.phone));
            et_content.setHint(getString(R.string.click_input_phone));
            // Restricting keys to digits keeps other characters out; the phone watcher handles
            // spaces and length.
            String digits = "0123456789";
            et_content.setKeyListener(DigitsKeyListener.getInstance(digits));
            et_content.setInputType(InputType.TYPE_CLASS_PHONE);
            et_content.addTextChangedListener(new PhoneTextWatcher());
        }else {
            tit.setText(getString(R.string.password));
            et_content.setHint(getString(R.string.click_input_password));
            et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_content.addTextChangedListener(new PasswordTextWatcher());
        }
    }

    @OnClick(R.id.fr_verifyphone_verify)
    public void onClick() {
        if(TextUtils.equals(title,getString(R.string.verifyphone_title_txt))){
            // Phone mode rejects input in this order: empty, shorter than 11 digits, then
            // different from the stored login number; longer input cannot reach here because the
            // watcher truncates to 11.
            if(TextUtils.isEmpty(et_content.getText().toString().trim())){
                showToast(getString(R.string.login_phone_hint));
            }else if(et_content.getText().toString().trim().length()<11){
                showToast("请输入正确的11位手机号");
            }else{
                // The stored "user_info" object is expected to exist after login, and its login
                // number must equal the trimmed input exactly.
                LoginResponse response = (LoginResponse)PreferencesUtil.getPreferences(getActivity(), "user_info");
                if(!TextUtils.equals(et_content.getText().toString().trim(),response.getLoginNumber())){
                    showToast("手机号与当前账号不一致，请重新输入");
                }else{
                    UiHelper.hideSoftInput(getActivity());
                    Router.sharedRouter().open("yxb://reset_password");
                }
            }
        }else{
            // Password mode rejects empty input and input shorter than 6 characters before
            // hashing.
            if(TextUtils.isEmpty(et_content.getText().toString().trim())){
                showToast(getString(R.string.login_password_hint));
            }else if(et_content.getText().toString().trim().length()<6){
                showToast("密码不正确");
            }else {
                UiHelper.hideSoftInput(getActivity());
                try {
                    // Hashes the trimmed password with MD5, appends a fixed suffix to that result
                    // and hashes again; this value, not the raw input, is what verifyPassword
                    // sends and later forwards.
                    String pwd = StringUtil.getMD5String(StringUtil.getMD5String(et_content.getText().toString().trim()) + "!wJ%E");
                    verifyPassword(pwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 验证密码
     */
    public void verifyPassword(final String password) {
        // The dialog shown here is dismissed in both onSuccess and onFailure.
        showWaitDialog();
        // The request runs on the IO scheduler, and its callbacks run on the main thread so they
        // can touch views.
        Subscription subscription = RetrofitUtils.createService(MineModel.class).verifyPassword(
                new Request.Builder()
                        .withParam("password", password)
                        .build())
	            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
	            .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        dismissWaitDialog();
                        Bundle bd = new Bundle();
                        bd.putString("transfer_data",password);
                        Router.sharedRouter().open("yxb://reset_phone",bd);
                    }
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissWaitDialog();
                        showToast(errorMessage);
                    }
	            });

        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Clearing unsubscribes a pending request so its callbacks do not reach this fragment
        // after destruction.
        subscriptions.clear();
        UiHelper.hideSoftInput(getActivity());
        if(App.actList.contains(getActivity())){
            App.actList.remove(getActivity());
        }
        super.onDestroy();
    }

    /**
     * Used in phone mode: strips spaces, clears a first digit other than 1, truncates to 11
     * characters and turns the button blue only at exactly 11.
     */
    private class PhoneTextWatcher implements TextWatcher {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Kept for afterTextChanged, which decides by its length.
            temp = s;
            // setText with the joined pieces re-enters this watcher with space-free text, e.g.
            // "138 0013" becomes "1380013", and the cursor returns to where the edit began.
            if (s.toString().contains(" ")){
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0 ; i < str.length ; i++){
                    str1 += str[i];
                }
                et_content.setText(str1);
                et_content.setSelection(start);
            }
            // A lone first character that is not 1 is cleared, so numbers must begin with 1.
            if(s.toString().length()==1&&!s.toString().contains("1")) {
                et_content.setText("");
                et_content.setSelection(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(temp.length()==11) {
                btnVerify.setBackgroundResource(R.drawable.gradient_horization_blue);
            } else if (temp.length() > 11) {
                // Pasting 12 digits keeps the first 11 and moves the cursor to the end; that
                // setText reruns the watcher, which then sees length 11 and turns the button blue.
                String str = et_content.getText().toString().substring(0,11);
                et_content.setText(str);
                et_content.setSelection(et_content.getText().toString().length());
            } else if (temp.length()<11){
                btnVerify.setBackgroundResource(R.drawable.gradient_horization_gray);
            }
        }
    }

    /**
     * Used in password mode: same space stripping, with a 6 to 23 character range for the blue
     * button and truncation past 23.
     */
    private class PasswordTextWatcher implements TextWatcher {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            if (s.toString().contains(" ")){
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0 ; i < str.length ; i++){
                    str1 += str[i];
                }
                et_content.setText(str1);
                et_content.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // E.g. 5 characters gives gray, 6 to 23 gives blue, and 24 is cut to 23, after which
            // the rerun turns the button blue.
            if (temp.length() >= 6 && temp.length() <= 23) {
                btnVerify.setBackgroundResource(R.drawable.gradient_horization_blue);
            }  else if (temp.length() > 23) {
                String str = et_content.getText().toString().substring(0,23);
                et_content.setText(str);
                et_content.setSelection(et_content.getText().toString().length());
            }else if (temp.length()<6) {
                btnVerify.setBackgroundResource(R.drawable.gradient_horization_gray);
            }
        }
    }

}
