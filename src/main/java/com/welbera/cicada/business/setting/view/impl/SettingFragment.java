/*
 * Serves two screens from one layout, chosen by the "title" argument: the general settings page
 * and the account info page. InitView sets the activity title. For account info it hides logout
 * and the arrow and relabels two rows as reset password and reset phone. onClick branches on the
 * same title, so each row opens a different route per screen. onResume shows the number stored
 * under user_info each time the page returns, which picks up a number changed by
 * ResetPhoneFragment.
 */
package com.welbera.cicada.business.setting.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.im.ImHelper;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.LoadingDialog;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.hyphenate.EMCallBack;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.ll_account_info)
    LinearLayout llAccountInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_phone_rightiv)
    ImageView iv_right;//右箭头
    @BindView(R.id.ll_evaluate_us)
    TextView llEvaluateUs;//评价我们
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.btn_logout)
    Button logout;//退出
    /**
     * Argument value that picks the mode; InitView and onClick compare it with string resources.
     */
    private String title;

    public SettingFragment() {
        super(R.layout.fragment_setting);
    }

    @Override
    protected void InitView() {
        title = getArguments().getString("title");
        // The host must be a CompontentActivity; any other host fails this cast.
        CompontentActivity compontentActivity = (CompontentActivity) getActivity();
        compontentActivity.setViewTitle(title);
        // Account info mode reuses the cache and evaluate rows: tvCache becomes reset password and
        // llEvaluateUs becomes reset phone.
        if (TextUtils.equals(getString(R.string.account_info), title)) {
            logout.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
            tvCache.setText(getString(R.string.reset_password));
            llEvaluateUs.setText(getString(R.string.reset_phone));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when nothing is stored or the number is empty, which leaves the previous text.
        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        if (loginResponse != null) {
            if (!TextUtils.isEmpty(loginResponse.getLoginNumber())) {
                tvPhone.setText(loginResponse.getLoginNumber());
            }
        }
    }

    @OnClick({R.id.ll_account_info, R.id.ll_evaluate_us, R.id.tv_cache, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account_info://账户信息
                // Only a title equal to the settings string opens account info; under any other
                // title the tap does nothing.
                if (TextUtils.equals(getString(R.string.setting), title)) {
                    Bundle bd = new Bundle();
                    bd.putString("title", getString(R.string.account_info));
                    Router.sharedRouter().open("yxb://setting", bd);
                }
                break;
            case R.id.ll_evaluate_us://评价我们
                // On account info this row starts the phone change at the verify_password route;
                // on other titles it opens evaluate_us.
                if (TextUtils.equals(getString(R.string.account_info), title)) {//重设手机号
                    Bundle bd = new Bundle();
                    bd.putString("title", getString(R.string.verify_password));
                    Router.sharedRouter().open("yxb://verify_password", bd);
                }else{
                    ProtocolCenter.gotoPage(getActivity(), "yxb://evaluate_us", null, null);
                }
                break;
            case R.id.tv_cache://清除缓存
                // On account info this row opens the reset_password route. On other titles it
                // clears the history preferences and three directories, then confirms with a
                // toast.
                if (TextUtils.equals(getString(R.string.account_info), title)) {//修改密码
                    Bundle bd = new Bundle();
                    bd.putString("title", getString(R.string.verifyphone_title_txt));
                    Router.sharedRouter().open("yxb://reset_password", bd);
                } else {
                    PreferencesUtil.clearHistoryData(getActivity());
                    FileUtils.deleteDir(FileUtils.getCacheImgPath(getActivity()));
                    FileUtils.deleteDir(AppContext.getAppSaveImageDir());
                    FileUtils.deleteDir(AppContext.getCacheVideoPath());
                    showToast("清除成功");
                }
                break;
            case R.id.btn_logout://登出
                // Logout asks first. The dialog ignores outside touches and the back key, so only
                // its two buttons close it.
                CustomDialog dialog = new CustomDialog.Builder(getActivity())
                        .setMessage(getString(R.string.logout_resure))
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Loading dialog for the logout; every branch below dismisses it.
                                final LoadingDialog loaddialog = new LoadingDialog.Builder()
                                        .setMessage("")
                                        .setCanCancel(true)
                                        .setCanceledOnTouchOutside(false)
                                        .create(getActivity());

                                // With an active IM session, logging out comes first. Success
                                // continues to stopIMSuccess. An error clears data and restarts
                                // the app instead of opening the guide page. Without a session the
                                // IM step is skipped.
                                if (ImHelper.getInstance().isLoggedIn()) {
                                    ImHelper.getInstance().logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            loaddialog.dismiss();
                                            stopIMSuccess(loaddialog);
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            loaddialog.dismiss();
                                            ExceptionProcessor.clearData(getContext());
                                            AppManager.getInstance().restartApp();
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    }, 3);
                                } else {
                                    stopIMSuccess(loaddialog);
                                }
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    /**
     * Shared end of a successful logout: dismiss the loading dialog, clear stored data, then open
     * the guide page.
     */
    private void stopIMSuccess(LoadingDialog loadDataDialog){
        loadDataDialog.dismiss();
        ExceptionProcessor.clearData(getContext());
        ExceptionProcessor.goToGuide();
    }
}
