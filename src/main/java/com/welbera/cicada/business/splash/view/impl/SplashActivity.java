/*
 * Runs the launch screen: it shows a welcome image through WelcomePresenter and fills a progress
 * wheel from a timer. It then routes to main, a confirm-info screen or the guide according to the
 * stored login. Startup (presenter, timer, chat preload) begins only once phone-state permission
 * is held, reached from onCreate, the grant callback or a return from app settings. The timer
 * thread, a tap on the wheel and onDestroy all meet in nextStepTo and the mNavigated flag, so only
 * the first of them navigates and finishes.
 */
package com.welbera.cicada.business.splash.view.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.login.view.impl.ConfirmBabyInfoActivity;
import com.welbera.cicada.business.login.view.impl.ConfirmTeacherInfoActivity;
import com.welbera.cicada.business.main.presenter.BannerClickPresenter;
import com.welbera.cicada.business.splash.domain.WelcomeData;
import com.welbera.cicada.business.splash.presenter.WelcomePresenter;
import com.welbera.cicada.business.splash.view.IWelcomeView;
import com.welbera.cicada.business.videoplayer.FullScreenUtils;
import com.welbera.cicada.im.ImHelper;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.ProgressWheel;
import com.welbera.startup.common.utils.NetworkUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.hyphenate.chat.EMClient;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements IWelcomeView, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * 进度条
     */
    @BindView(R.id.progress_bar)
    ProgressWheel progressBar;

    @BindView(R.id.act_splash_iv)
    ImageView iv_splash;

    @BindView(R.id.rl_splash)
    FrameLayout rlSplash;

    /**
     * 计时器
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    //速度和延迟
    private long speed = 9;
    /**
     * The timer period is speed ms and each tick adds speed to spendTime, so navigation fires
     * after 3240 / 9 = 360 ticks, about 3.24 s, with the wheel incremented once per tick.
     */
    private long delay = 3240;

    //消耗的时间
    private int spendTime = 0;

    // Set once the splash has moved on or been destroyed, so later calls to nextStepTo do nothing.
    private boolean mNavigated = false;

    //欢迎页
    private WelcomeData welcomeData;

    private WelcomePresenter mPresenter;

    /**
     * Request code for the phone-state permission, matched in the grant and denial callbacks.
     */
    private final int RC_PERMISSION = 10;

    private String[] perms = {Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtils.toggleHideyBar(this);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setToolbarVisible(false);
        // Without permission nothing starts; the wheel listener is still attached, so a tap
        // requests permission again instead of skipping.
        if (EasyPermissions.hasPermissions(this,perms)) {
            initViews();
            startTimer();
            loadConversationsAndGroups();
        } else {
            EasyPermissions.requestPermissions(this, "请您授予" + getString(R.string.app_name) + "电话权限，以防部分功能无法使用", RC_PERMISSION, perms);
            progressBar.setOnClickListener(this);
        }
    }

    private void initViews() {
        mPresenter = new WelcomePresenter(this, mContext);

        // Local welcome data is shown first; the network fetch is attempted only when a connection
        // is available.
        mPresenter.showLocalData();

        progressBar.setOnClickListener(this);

        if(NetworkUtils.isNetworkAvailable(this)){
            mPresenter.getWelcomePage();
        }

    }

    /**
     * Overridden with an empty body, so a toolbar passed in is never installed as the action bar.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        //取消Toolbar
    }

    @Override
    protected void setStatusBar() {
    }

    /**
     * 牵头一个子线程 定时  更新 状态条
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, so spendTime, the wheel update and
                // nextStepTo are all reached off the main thread.
                spendTime += speed;
                if (progressBar != null)
                    progressBar.incrementProgress();
                if (spendTime >= delay) {
                    nextStepTo();
                }
            }
        };
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, speed, speed);
    }

    /**
     * 销毁计时器
     */
    private void stopTimer() {
        if (mTimer != null) {
            // Each reference is nulled after cancelling, so stopTimer can run again from both
            // nextStepTo and onDestroy without effect.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 下一个动作 按登录状态跳转
     */
    private synchronized void nextStepTo() {
        // Checked and set under the instance lock, so two callers on different threads cannot both
        // pass before either sets it.
        if (mNavigated) {
            return;
        }
        mNavigated = true;

        LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(this, "user_info");

        // Routing example: a saved token with customer type 0 goes to main. Type 1 not yet
        // confirmed opens ConfirmBabyInfoActivity, and type 2 not confirmed opens
        // ConfirmTeacherInfoActivity. No saved login, or an empty token, opens the guide.
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getToken())) {
            int type = loginResponse.getLiteUserContext().getCustomerType();
            if (type == 0)
                Router.sharedRouter().open("yxb://main");
            else if(loginResponse.isHasConfirm()) {
                Router.sharedRouter().open("yxb://main");
            }else{
                if(1 == type){
                    startActivity(new Intent(SplashActivity.this, ConfirmBabyInfoActivity.class));
                }else{
                    startActivity(new Intent(SplashActivity.this, ConfirmTeacherInfoActivity.class));
                }
            }

        } else {
            Router.sharedRouter().open("yxb://guide");
        }

        // The mNavigated flag keeps a tap and a timer tick from both navigating; the timer is
        // stopped before finish.
        stopTimer();
        finish();
    }

    /**
     * 跳过等待，进入下一步
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // A tap on the wheel skips the rest of the wait, but only once permission is held;
        // otherwise it asks again.
        if(EasyPermissions.hasPermissions(this,perms)){
            nextStepTo();
        }else{
            EasyPermissions.requestPermissions(this, "请您授予" + getString(R.string.app_name) + "电话权限，以防部分功能无法使用", RC_PERMISSION, perms);
        }
    }

    /**
     * load conversations and groups
     */
    private void loadConversationsAndGroups() {
        // Preloads chat conversations and groups on a separate thread, and only when the chat
        // helper reports a login.
        if(ImHelper.getInstance().isLoggedIn()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().groupManager().loadAllGroups();
                }
            }).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same lock as nextStepTo. A tick already past the flag check finishes first, and
        // any later tick sees the flag set and does nothing.
        synchronized (this) {
            mNavigated = true;
            stopTimer();
        }
        // mPresenter stays null if permission was never granted, since only initViews creates it.
        if(mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }


    /**
     * 展示 欢迎页
     * @param welcomeData welcomeData
     */
    @Override
    public void showWelcomePage(WelcomeData welcomeData) {
        // Kept so the image click handler can open its link; the bundled splash drawable is passed
        // to the displayer along with the photo URL.
        this.welcomeData = welcomeData;
        GlideImageDisplayer.display(mContext,iv_splash,welcomeData.getPhotoUrl(),R.drawable.icon_splash);

    }

    /**
     * 欢迎页  点击事件
     */
    @OnClick(R.id.act_splash_iv)
    public void onClick() {
        // Does nothing until welcome data with a non-empty link has arrived.
        if(welcomeData != null && !TextUtils.isEmpty(welcomeData.getUrl()))
            new BannerClickPresenter(mContext).onBannerClick(welcomeData.getUrl());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
            case RC_PERMISSION:
                // Runs the same startup sequence as the granted branch of onCreate.
                if(perms.contains(Manifest.permission.READ_PHONE_STATE)){
                    initViews();
                    startTimer();
                    loadConversationsAndGroups();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the return from the settings screen opened by onPermissionsDenied. Permission is
        // rechecked because the user may have come back without granting it.
        if(requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, perms)) {
                initViews();
                startTimer();
                loadConversationsAndGroups();
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode){
            case RC_PERMISSION:
                // Only a permanent denial opens the settings dialog; an ordinary denial leaves the
                // screen waiting for a tap, which requests permission again.
                if (EasyPermissions.somePermissionPermanentlyDenied(SplashActivity.this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予" + getString(R.string.app_name) + "电话权限，以防部分功能无法使用")
                            .build()
                            .show();
                }
                break;
        }
    }
}
