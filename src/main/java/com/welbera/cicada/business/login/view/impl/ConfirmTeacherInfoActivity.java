/*
 * Shows a teacher one pager page per school from the locally stored context info, lets them
 * confirm it, and then sends them to the main screen. onCreate reads the ContextInfo and builds
 * one ConfirmTeacherFragment per school. SectionsPagerAdapter hands each fragment its school and
 * the user as arguments when the pager asks for that page, and a RadioGroup of dots follows the
 * current page through onPageSelected. Tapping the right title checks the stored login token and
 * asks PerfectInfoPresenter to confirm. cinfirmInfoSuccess marks the stored login as confirmed and
 * finishes every activity in App.actList, which this activity joins in onCreate and leaves in
 * onDestroy.
 */
package com.welbera.cicada.business.login.view.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.login.presenter.PerfectInfoPresenter;
import com.welbera.cicada.business.login.view.PerfectInfoView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class ConfirmTeacherInfoActivity extends BaseActivity implements PerfectInfoView, View.OnClickListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.confirmteacher_bannerpager)
    ViewPager banner;
    @BindView(R.id.radioGroupBanner)
    RadioGroup radioGroupBanner;

    /**
     * Id of the dot currently checked; starts as the first RadioButton from the layout and is
     * updated in onPageSelected.
     */
    private int radioGroupSelectID = R.id.radioButton0;

    /**
     * Holds one fragment per entry of schoolDetailList, in the same order, so a pager position
     * indexes both lists.
     */
    private List<Fragment> fragmentList;
    private ContextInfo info;
    private PerfectInfoPresenter mPresenter;
    private List<ContextSchoolInfo> schoolDetailList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmteacherinfo);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        TextView rightTitle = getRightTitleView();
        rightTitle.setTextColor(Color.parseColor("#7BD500"));
        rightTitle.setText("立即进入");
        rightTitle.setOnClickListener(this);
        // Removes any navigation click listener, so the toolbar's navigation icon does nothing on
        // this screen.
        getToolbar().setNavigationOnClickListener(null);
        mPresenter = new PerfectInfoPresenter(this);
        fragmentList = new ArrayList<>();
        // Registered in the shared list so that cinfirmInfoSuccess can finish this screen together
        // with the rest of the flow.
        App.actList.add(this);
        info = DBContactsHelper.getInstance(mContext).getContextInfo();

        // With no stored context info, the pager gets no adapter and no dots are added, and the
        // right title click does nothing because it also checks info.
        if (info != null) {
            schoolDetailList = info.getSchoolDetailList();
            for (int i = 0; i < schoolDetailList.size(); i++) {
                /**初始化fragment**/
                fragmentList.add(new ConfirmTeacherFragment());
            }

            SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), info);
            banner.setAdapter(mSectionsPagerAdapter);
            banner.addOnPageChangeListener(this);

            // Example: three schools give three fragments, so the group ends up with the layout's
            // dot plus two added ones; checking child 0 marks the dot for page 0.
            addRadioGroupChild(fragmentList.size());
            radioGroupBanner.check(radioGroupBanner.getChildAt(0).getId());
        }

    }

    /**
     * 动态添加RadioButton
     **/
    private void addRadioGroupChild(int intCount) {
        // Keeps child 0, which comes from the layout and serves as the template, and removes every
        // later dot so repeated calls don't pile up; looping from the end keeps the remaining
        // indexes valid while removing.
        radioGroupBanner.clearCheck();
        for (int i = radioGroupBanner.getChildCount() - 1; i > 0; i--) {
            radioGroupBanner.removeViewAt(i);
        }
        // Adds intCount - 1 dots, so the group ends with intCount children; an intCount of 0 or 1
        // adds none and leaves just the template.
        for (int i = 1; i < intCount; i++) {
            RadioButton rb = new RadioButton(mContext);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setBackgroundResource(R.drawable.banner_point_drawable);
            rb.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
            rb.setPadding(10, 10, 10, 10);
            rb.setTag(i);
            // Dots only show the position; they are not clickable, so a tap cannot check a dot
            // without the pager moving.
            rb.setClickable(false);
            rb.setGravity(Gravity.CENTER);
            radioGroupBanner.addView(rb);

        }
    }

    /**
     * 返回Fragment对象
     **/
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same ContextInfo the activity passed in; only its user info is read here.
         */
        private ContextInfo info;

        public SectionsPagerAdapter(FragmentManager fm, ContextInfo info) {
            super(fm);
            this.info = info;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this when it needs the page at position; it returns the
            // prebuilt fragment from fragmentList after attaching that position's school and the
            // user as the "school" and "user" arguments.
            Bundle bd = new Bundle();
            bd.putParcelable("school", schoolDetailList.get(position));
            bd.putParcelable("user", info.getUserInfo());
            fragmentList.get(position).setArguments(bd);
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            // The page count follows fragmentList, which was sized from schoolDetailList, so
            // schoolDetailList.get(position) in getItem stays in range.
            return fragmentList.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_right_title:
                if (info != null) {
                    /**查询当前登录token是否失效**/
                    LoginResponse originLoginResponse = PreferencesUtil.getPreferences(this, "user_info");
                    if (originLoginResponse == null || TextUtils.isEmpty(originLoginResponse.getToken())) {
                        showToast("登录信息失效，请重新登录");
                        Router.sharedRouter().open("yxb://login");
                        finish();
                        return;
                    }
                    mPresenter.confirmTeacherInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, marking it handled, and false for other keys without
        // calling super, so back never closes this screen.
        return keyCode == KeyEvent.KEYCODE_BACK;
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
        // Hides the loading dialog before showing the message, so the screen is usable again after
        // a failed confirm.
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void uploadPicSuccess(UploadResult response) {

    }

    @Override
    public void uploadInfoSuccess() {

    }

    @Override
    public void cinfirmInfoSuccess() {
        showOrHideLoadingIndicator(false);
        // Sets hasConfirm on the stored login response and saves it back under the same
        // "user_info" key.
        LoginResponse response = PreferencesUtil.getPreferences(this, "user_info");
        response.setHasConfirm(true);
        PreferencesUtil.setPreferences(this, "user_info", response);

        Router.sharedRouter().open("yxb://main");
        // Finishes every activity registered in App.actList, this one included, then clears the
        // list.
        for (Activity activity : App.actList) {
            activity.finish();
        }
        App.actList.clear();
    }

    @Override
    public void getRoleInfoSuccess(RoleInfo info) {

    }

    @Override
    public void getUploadTokenSuccess(UploadToken uploadToken) {

    }

    @Override
    protected void onDestroy() {
        // Leaves the shared list, then unsubscribes the presenter and drops the reference before
        // super.onDestroy.
        App.actList.remove(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Dots are in page order, so position n checks child n; this relies on addRadioGroupChild
        // having made one dot per fragment.
        radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
        radioGroupBanner.check(radioGroupSelectID);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
