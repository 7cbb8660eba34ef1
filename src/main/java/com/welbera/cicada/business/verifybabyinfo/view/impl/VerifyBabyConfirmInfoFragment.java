/*
 * Runs the confirmation step for joining a child's family, in one of two modes chosen by the
 * "phone" argument. With a phone, it shows a tip, requests an SMS code at once, and requires the
 * user's name, a 4-character code and a relation. Without one, it hides those inputs, shows the
 * child and class names from the arguments, and needs only the relation. Every input change and
 * every relation received through the sticky EventBus subscriber reruns checkBtn, which gates the
 * confirm button; confirm hands the values to VerifyBabyInfoPresenter. On success it posts a
 * contact refresh and, two seconds later, finishes every activity in App.actList.
 */
package com.welbera.cicada.business.verifybabyinfo.view.impl;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseRelation;
import com.welbera.cicada.business.login.domain.CountDown;
import com.welbera.cicada.business.verifybabyinfo.presenter.VerifyBabyInfoPresenter;
import com.welbera.cicada.business.verifybabyinfo.view.IGetVerifyCodeView;
import com.welbera.cicada.business.verifybabyinfo.view.IJoinFamilyView;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认信息页面
 */

public class VerifyBabyConfirmInfoFragment extends BaseFragment implements IGetVerifyCodeView, IJoinFamilyView {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pagenum)
    TextView pageNum;
    @BindView(R.id.tv_getVerifycode)
    TextView tvGetVerifycode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_child_name)
    TextView childName;
    @BindView(R.id.tv_class_name)
    TextView className;
    @BindView(R.id.tv_myname)
    TextView myName;
    @BindView(R.id.et_my_name)
    EditText etMyName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_get_sms_code)
    LinearLayout ll_smsCode;
    @BindView(R.id.ll_child_info)
    LinearLayout ll_childInfo;
    @BindView(R.id.line_child_name)
    LinearLayout line_child;
    @BindView(R.id.public_line)
    View line;

    /**
     * Stays 0 in this class and is passed unchanged, together with 2000, to every getSMSCode call.
     */
    int num = 0;
    VerifyBabyInfoPresenter presenter;

    /**
     * A null or empty value selects the no-phone mode, both in InitView and in checkBtn.
     */
    private String phone;
    /**
     * Remains null until a code request succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDown countDown;
    long childId;

    public VerifyBabyConfirmInfoFragment() {
        super(R.layout.fragment_verify_baby_confirm_info);
    }

    @Override
    protected void InitView() {
        phone = getArguments().getString("phone");
        // Bundle.getLong returns 0 when "childId" is absent, and that value is then sent to
        // joinFamily.
        childId = getArguments().getLong("childId");
        // Runs before the listeners exist, so the confirm button starts enabled or disabled
        // according to what the views already hold.
        checkBtn();
        etMyName.setFilters(StringUtil.getNameInputFilter(16));
        etMyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            // Keeps the latest text from onTextChanged so that afterTextChanged can check its
            // length.
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Typing a fifth digit into "1234" gives "12345"; setText("1234") trims it, the
                // cursor moves to the end and a toast appears. The setText call fires the watcher
                // again with length 4, so this branch does not repeat.
                if (temp.length() > 4) {
                    String code = etVerifyCode.getText().toString().substring(0, 4);
                    etVerifyCode.setText(code);
                    etVerifyCode.setSelection(etVerifyCode.getText()
                            .toString().length());
                    showToast("请输入正确的4位数字验证码");
                }
            }
        });
        // Created after the watchers but before getSMSCode, which needs it. The fragment serves as
        // both the verify-code view and the join-family view.
        presenter = new VerifyBabyInfoPresenter(getActivity(), this, this);
        if (!TextUtils.isEmpty(phone)) {
            tvTip.setText(String.format(getString(R.string.confirm_user_info_tip_format), phone));
            // In phone mode, the code is requested as soon as the page opens, without waiting for
            // a tap on tv_getVerifycode.
            presenter.getSMSCode(phone, num, 2000);
        } else {
            // In no-phone mode, the name and code inputs are hidden, so in that mode joinFamily
            // receives whatever text they hold.
            myName.setVisibility(View.GONE);
            etMyName.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ll_smsCode.setVisibility(View.GONE);
            etVerifyCode.setVisibility(View.GONE);
            ll_childInfo.setVisibility(View.VISIBLE);
            line_child.setVisibility(View.VISIBLE);
            pageNum.setText("2/2");
            childName.setText(getArguments().getString("childName"));
            className.setText(getArguments().getString("class_name"));
        }

        // EventBus delivers sticky events when a subscriber registers, so a relation posted before
        // this call still reaches selectedRole.
        EventBus.getDefault().register(this);
        // Adds the host activity to the list that jionFamilySuccess finishes after a successful
        // join.
        App.actList.add(getActivity());
    }

    @OnClick({R.id.tv_getVerifycode, R.id.ll_relation, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                presenter.joinFamily(tvRelation.getText().toString(), etVerifyCode.getText().toString(),
                        phone, etMyName.getText().toString(), childId);
                break;
            case R.id.tv_getVerifycode:
                presenter.getSMSCode(phone, num, 2000);
                break;
            case R.id.ll_relation:
                Bundle bundle = new Bundle(getArguments());
                // The phone argument is blanked in a copy of the argument bundle, so this
                // fragment's own arguments keep the phone it read in InitView.
                bundle.putString("phone", "");
                // Only the relation chooser is opened here; the relation text itself changes only
                // in selectedRole, when an EMsgChooseRelation arrives.
                Router.sharedRouter().open("yxb://choose_relation", bundle);
                break;
        }
    }

    @Override
    public void getVerifyCodeSuccess() {
        // Counts 60000 ms in 1000 ms ticks on tv_getVerifycode; the value 2 is passed through to
        // CountDown.
        countDown = new CountDown(60000, 1000);
        countDown.setTextView(tvGetVerifycode, getActivity(), 2);
        countDown.start();
    }

    @Override
    public void getVerifyCodeFailed() {

    }

    @Override
    public void jionFamilySuccess() {
        EventBus.getDefault().post(new EMsgRefreshContact(true));
        ToastUtils.showToastImage(getActivity(), "成功加入", 0);
        // The 2000 ms delay keeps the success toast on screen before the activities close,
        // including the one hosting this fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (App.actList.size() > 0) {
                    for (Activity activity : App.actList) {
                        activity.finish();
                    }
                }
            }
        }, 2000);
    }

    /**
     * Delivered on the main thread, so it can update tvRelation and the button directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectedRole(EMsgChooseRelation msg) {
        tvRelation.setText(msg.getRelation());
        checkBtn();
    }

    /**
     * Without a relation, the button is disabled at 0.6 alpha. Without a phone, a relation alone
     * enables it. With a phone, it also needs a non-empty name and a code of exactly 4 characters,
     * so "123" keeps it disabled. The SDK_INT check skips setAlpha below API 11, where
     * View.setAlpha does not exist.
     */
    private void checkBtn() {
        if (!TextUtils.isEmpty(tvRelation.getText().toString())) {
            if (!TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(etMyName.getText().toString())
                        && etMyName.getText().toString().length() >= 1
                        && !TextUtils.isEmpty(etVerifyCode.getText().toString())
                        && etVerifyCode.getText().toString().length() == 4) {
                    if (Build.VERSION.SDK_INT > 10) {
                        tvSure.setAlpha(1f);
                    }
                    tvSure.setEnabled(true);
                } else {
                    if (Build.VERSION.SDK_INT > 10) {
                        tvSure.setAlpha(0.6f);
                    }
                    tvSure.setEnabled(false);
                }
            } else {
                if (Build.VERSION.SDK_INT > 10) {
                    tvSure.setAlpha(1f);
                }
                tvSure.setEnabled(true);
            }

        } else {
            if (Build.VERSION.SDK_INT > 10) {
                tvSure.setAlpha(0.6f);
            }
            tvSure.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
        // Unregistering here stops sticky relation events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
