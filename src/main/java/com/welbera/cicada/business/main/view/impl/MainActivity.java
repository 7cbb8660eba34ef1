package com.welbera.cicada.business.main.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshFragment;
import com.welbera.cicada.business.appliance.home.view.impl.ApplianceFragment;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.contact.view.impl.ContactFragment;
import com.welbera.cicada.business.main.domain.EMSRefreshLoginStatus;
import com.welbera.cicada.business.main.domain.PopBanner;
import com.welbera.cicada.business.main.presenter.BannerClickPresenter;
import com.welbera.cicada.business.main.presenter.MainPresenter;
import com.welbera.cicada.business.main.view.IPopBannerView;
import com.welbera.cicada.business.mine.view.impl.MineFragment;
import com.welbera.cicada.business.msg.domain.EMsgRefreshUnReadCount;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.cicada.business.msg.view.IRefreshTotalUnReadCountView;
import com.welbera.cicada.business.msg.view.impl.MsgFragment;
import com.welbera.cicada.im.ImHelper;
import com.welbera.cicada.service.ServiceManager;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen ("yxb://main"): five tabs over a pager holding messages, applications, the
 * school news feed, contacts and the mine page. The message tab carries the total unread count.
 * On start it asks for the pop-up banner and whether this device needs confirming, logs in to the
 * chat service, and starts the app's keep-alive services (which then schedule their restart job).
 * <p>
 * Other parts of the app start it with extras: the chat service with "conflict",
 * "account_removed" or "user_forbidden" set when the account was dropped (the user is told and
 * sent to log in again), and a tapped school news notification with "noticeclick" (the news tab
 * is shown).
 */
public class MainActivity extends BaseActivity implements IPopBannerView, IRefreshTotalUnReadCountView {

    private static final int TAB_MSG = 0;
    private static final int TAB_APP = 1;
    private static final int TAB_FRESH = 2;
    private static final int TAB_CONTACT = 3;
    private static final int TAB_ME = 4;

    ImageView ivTabMsg;
    TextView tvTabMsg;
    ImageView ivTabApp;
    TextView tvTabApp;
    TextView tvTabContact;
    TextView tvTabMe;
    ImageView ivTabContact;
    ImageView ivTabMe;
    TextView tvUnreadMsg;
    ViewPager homeViewPager;
    ImageView ivTabFresh;
    TextView tvTabFresh;
    RelativeLayout rlTabFresh;

    private MainPresenter mainPresenter;

    /**
     * Set while the dialog about a dropped account is up, so a second notice does not stack
     * another one.
     */
    private boolean accountDialogShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each page draws its own header.
        setToolbarVisible(false);
        setContentView(R.layout.activity_main);
        initPages();
        EventBus.getDefault().register(this);
        ServiceManager.getInstance().startCoreProcess();

        mainPresenter = new MainPresenter(this, this);
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getLoginToken())) {
            ImHelper.getInstance().ensureLogin();
            mainPresenter.getPopBanne();
            mainPresenter.checkDevice();
        }
        handleIntent(getIntent());
    }

    /**
     * The screen is single-task, so an intent for it while it exists arrives here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void initPages() {
        final List<Fragment> pages = new ArrayList<>();
        pages.add(new MsgFragment());
        pages.add(new ApplianceFragment());
        // The news feed as a tab: no back button, and a picker over the user's schools.
        FreshFragment freshFragment = new FreshFragment();
        Bundle freshArgs = new Bundle();
        freshArgs.putBoolean("switchSchool", true);
        freshFragment.setArguments(freshArgs);
        pages.add(freshFragment);
        pages.add(new ContactFragment());
        pages.add(new MineFragment());

        FragmentManager fragmentManager = getSupportFragmentManager();
        homeViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Every page stays alive, so the events that refresh them (user context, permissions,
        // new messages) reach all of them.
        homeViewPager.setOffscreenPageLimit(pages.size() - 1);
        homeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTabSelected(position);
            }
        });
        showTabSelected(homeViewPager.getCurrentItem());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tab_msg:
                selectTab(TAB_MSG);
                break;
            case R.id.rl_tab_app:
                selectTab(TAB_APP);
                break;
            case R.id.rl_tab_fresh:
                selectTab(TAB_FRESH);
                break;
            case R.id.rl_tab_contact:
                selectTab(TAB_CONTACT);
                break;
            case R.id.rl_tab_me:
                selectTab(TAB_ME);
                break;
            default:
                break;
        }
    }

    private void selectTab(int tab) {
        homeViewPager.setCurrentItem(tab, false);
        showTabSelected(tab);
    }

    private void showTabSelected(int tab) {
        setTabSelected(ivTabMsg, tvTabMsg, tab == TAB_MSG);
        setTabSelected(ivTabApp, tvTabApp, tab == TAB_APP);
        setTabSelected(ivTabFresh, tvTabFresh, tab == TAB_FRESH);
        setTabSelected(ivTabContact, tvTabContact, tab == TAB_CONTACT);
        setTabSelected(ivTabMe, tvTabMe, tab == TAB_ME);
    }

    private void setTabSelected(ImageView icon, TextView label, boolean selected) {
        icon.setSelected(selected);
        label.setSelected(selected);
        label.setTextColor(ContextCompat.getColor(this,
                selected ? R.color.text_color_blue : R.color.text_color_gray));
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("conflict", false)) {
            showAccountDialog(getString(R.string.dialog_message_accout_conflict));
        } else if (intent.getBooleanExtra("account_removed", false)) {
            showAccountDialog(getString(R.string.main_account_removed));
        } else if (intent.getBooleanExtra("user_forbidden", false)) {
            showAccountDialog(getString(R.string.main_account_forbidden));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("noticeclick"))) {
            // Only a school news notification whose classes are not known locally opens this
            // screen, so its news is shown here.
            selectTab(TAB_FRESH);
        }
    }

    /**
     * Logs out of the chat service and, once the user confirms, clears the login and goes to the
     * guide screen to log in again. The dialog can't be dismissed any other way.
     */
    private void showAccountDialog(String message) {
        if (accountDialogShowing) {
            return;
        }
        accountDialogShowing = true;
        ImHelper.getInstance().logout(false, null, 3);
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        accountDialogShowing = false;
                        ExceptionProcessor.clearData(MainActivity.this);
                        ExceptionProcessor.goToGuide();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the banner's page and remembers its id, so the same banner does not pop up again.
     */
    @Override
    public void showPopBanner(PopBanner popBanner) {
        UserPreferences.getInstance().setHasShowPopBanner(popBanner.getId());
        new BannerClickPresenter(this).onBannerClick(popBanner.getUrl());
    }

    @Override
    public void checkDevice(boolean isShowAuthorize) {
        if (isShowAuthorize && !isFinishing()) {
            new CustomDialog.Builder(this)
                    .setTitle("")
                    .setMessage(getString(R.string.main_device_authorize))
                    .setPositiveButton(getString(R.string.yes), null)
                    .create()
                    .show();
        }
    }

    @Override
    public void refreshTotalUnReadCount(int totalCount, ConversationPresenter presenter) {
        showUnreadCount(totalCount);
    }

    /**
     * The badge on the message tab: hidden at 0, "99+" above 99, a round dot for one digit and an
     * oval for more.
     */
    private void showUnreadCount(int count) {
        if (tvUnreadMsg == null) {
            return;
        }
        if (count <= 0) {
            tvUnreadMsg.setText("");
            tvUnreadMsg.setVisibility(View.GONE);
            return;
        }
        tvUnreadMsg.setVisibility(View.VISIBLE);
        if (count < 10) {
            tvUnreadMsg.setBackgroundResource(R.drawable.bg_red_round);
        } else {
            tvUnreadMsg.setBackgroundResource(R.drawable.bg_red_oval);
        }
        tvUnreadMsg.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUnReadCount(EMsgRefreshUnReadCount msg) {
        showUnreadCount(msg.count == null ? 0 : msg.count);
    }

    /**
     * The user's rights changed on the server (the chat service says so): the contacts page fetches
     * the user context again, and every page refreshes from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginStatus(EMSRefreshLoginStatus msg) {
        EventBus.getDefault().post(new EMsgRefreshContact(true));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mainPresenter != null) {
            mainPresenter.unsubcrible();
        }
        super.onDestroy();
    }
}
