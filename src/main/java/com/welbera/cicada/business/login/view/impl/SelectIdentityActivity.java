/*
 * Lets the user choose between teacher and parent. ResetPasswordActivity opens this screen for
 * customer type 3. A tap sends "2" for teacher or "1" for parent to LoginPresenter.selectIdentity.
 * On success the user context is fetched, and getUserContaxtSuccess opens the baby-info
 * confirmation for type 1 or the teacher-info confirmation for type 2. The back key is consumed
 * and the toolbar navigation listener is cleared, so leaving the screen is blocked.
 */
package com.welbera.cicada.business.login.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.login.presenter.LoginPresenter;
import com.welbera.cicada.business.login.view.SelectIdentityView;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.StatusBarCompat;

public class SelectIdentityActivity extends BaseActivity implements SelectIdentityView, View.OnClickListener {

    private LoginPresenter mPresenter;

    @BindView(R.id.select_identity_teacher)
    TextView teacher;
    @BindView(R.id.select_identity_parent)
    TextView parent;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectidentity);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);

        mPresenter = new LoginPresenter(this);

        teacher.setOnClickListener(this);
        parent.setOnClickListener(this);
        App.actList.add(this);
        // Clears the toolbar navigation click handler, so tapping the toolbar's navigation button
        // does nothing.
        getToolbar().setNavigationOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_identity_teacher:
                type = "2";
                break;
            case R.id.select_identity_parent:
                type = "1";
                break;
        }
        // Only the teacher and parent views use this listener, so type is always set before the
        // request.
        mPresenter.selectIdentity(type);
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
    public void selectIdentySuccess() {
        // The wait dialog stays up across this chained request and is dismissed in
        // getUserContaxtSuccess or Faild.
        mPresenter.getUserContaxt();
    }

    @Override
    public void getUserContaxtSuccess(ContextInfo info) {
        showOrHideLoadingIndicator(false);
        if (info != null) {
                // Customer types other than 1 or 2 leave the user on this screen.
                switch (info.getCustomerType()) {
                    case 1:
                        startActivity(new Intent(this, ConfirmBabyInfoActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(this, ConfirmTeacherInfoActivity.class));
                        break;
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for BACK, consuming it. Other keys return false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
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
}
