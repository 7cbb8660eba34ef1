/*
 * Shows a four-page swipeable image guide and reveals the login and register buttons on its last
 * page. The pager adapter inflates one image page per drawable, and the page-change listener shows
 * or hides the button panel. Both buttons need external storage read and write permission first.
 * Without it, the tapped button is remembered in clickTag and its action is resumed from the
 * EasyPermissions grant callback. Destroying the activity records in preferences that the guide
 * was shown, so later launches open directly on the last page.
 */
package com.welbera.cicada.business.splash.view.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.login.view.impl.VerifyPhoneActivity;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.AnimationsUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    private Context mContext;
    /**
     * Holds the login and register buttons; made visible only when the last page is selected and
     * set invisible for every other page.
     */
    private LinearLayout linearLayoutUnLogin;
    private ViewPager mGuidePager;
    private LayoutInflater mInflater;
    /**
     * Request code sent with every storage permission request and matched in both permission
     * callbacks.
     */
    private final int RC_PERMISSION = 10;
    /**
     * Which button was last tapped: 1 login, 2 register, 0 none yet. onPermissionsGranted reads it
     * to finish that action after a grant, so a grant from the onCreate request with no tap opens
     * nothing.
     */
    private int clickTag = 0;


    /**
     * One pager page per entry; with four drawables the last index, 3, is the page that reveals
     * the buttons.
     */
    private int[] mGuideResIds = {R.drawable.beginner_guide1, R.drawable.beginner_guide2,
            R.drawable.beginner_guide3,
            R.drawable.beginner_guide4};

    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginner);
        mContext = this;
        setToolbarVisible(false);
        initViews();
        // Asks up front; each button checks again, since the user may deny here.
        if(!EasyPermissions.hasPermissions(this,perms)){
            EasyPermissions.requestPermissions(this, "请您授予" + getString(R.string.app_name) + "SD卡读写权限，以防部分功能无法使用", RC_PERMISSION, perms);
        }
    }

    private void initViews() {

        // Registers in the app-wide activity list; onDestroy removes it again.
        App.actList.add(this);

        linearLayoutUnLogin = (LinearLayout) findViewById(R.id.linearLayoutUnLogin);

        mInflater = LayoutInflater.from(this);
        mGuidePager = (ViewPager) findViewById(R.id.viewpager_beginner_guide_guidePager);
        mGuidePager.setAdapter(mGuideAdapter);

        mGuidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

                // Only the last index slides the buttons in; swiping back to any earlier page
                // hides them again.
                if (arg0 == mGuideResIds.length - 1) {

                    showView(linearLayoutUnLogin);

                } else {

                    linearLayoutUnLogin.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        findViewById(R.id.buttonLogin).setOnClickListener(myOnClickListener);
        findViewById(R.id.buttonRegister).setOnClickListener(myOnClickListener);

        // Set by onDestroy on an earlier visit. The page listener is already registered, so this
        // jump from page 0 to the last page also fires onPageSelected and reveals the buttons.
        if (AppPreferences.getInstance().hasShowGuaidedView()) {

            mGuidePager.setCurrentItem(mGuideResIds.length - 1);

        }

    }

    private void showView(final View view) {
        // The Handler is created on the main thread, so the delayed task runs there; the buttons
        // appear 150 ms after the page is selected and animate over 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                AnimationsUtils.setTranslateAnimationToParent(view, 0f, 0f, 1f, 0f, 500, false);//使两个按钮出现滑入动画
            }
        }, 150);
    }


    private PagerAdapter mGuideAdapter = new PagerAdapter() {

        @Override
        public int getCount() {

            return mGuideResIds.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent so it can be added to the container below; Glide loads
            // this position's drawable using the application context.
            View pageView = mInflater.inflate(R.layout.activity_beginner_guide_page, null);
            ImageView imageViewShow = (ImageView) pageView.findViewById(R.id.imageViewShow);
            Glide.with(AppContext.getContext())
                    .load(mGuideResIds[position])
                    .dontAnimate()
                    .priority(Priority.IMMEDIATE)
                    .into(imageViewShow);
            container.addView(pageView, 0);

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key is the same view instantiateItem added, so it can be removed directly.
            container.removeView((View) object);

        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonLogin:
                    clickTag = 1;
                    // Without permission, clickTag = 1 lets onPermissionsGranted open login once
                    // the user grants it.
                    if(EasyPermissions.hasPermissions(GuideActivity.this,perms)){
                        Router.sharedRouter().open("yxb://login");
                    }else{
                        EasyPermissions.requestPermissions(GuideActivity.this, "请您授予" + getString(R.string.app_name) + "SD卡读写权限，以防部分功能无法使用", RC_PERMISSION, perms);
                    }
                    break;
                case R.id.buttonRegister:
                    clickTag = 2;
                    if(EasyPermissions.hasPermissions(GuideActivity.this,perms)){
                        Intent registerIntent = new Intent(mContext, VerifyPhoneActivity.class);
                        registerIntent.putExtra("tag", "register");
                        startActivity(registerIntent);
                    }else{
                        EasyPermissions.requestPermissions(GuideActivity.this, "请您授予" + getString(R.string.app_name) + "SD卡读写权限，以防部分功能无法使用", RC_PERMISSION, perms);
                    }
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        if (App.actList.contains(this)) {
            App.actList.remove(this);
        }
        super.onDestroy();
        // Set on every destroy, whether or not the last page was reached, so the next launch
        // starts on the last page with the buttons shown.
        AppPreferences.getInstance().setHasShowGuaidView(true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
            case RC_PERMISSION:
                // Proceeds only if both storage permissions are in the granted list. If clickTag
                // is still 0 because the grant answered the onCreate request, nothing opens.
                if(perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (1 == clickTag) {
                        Router.sharedRouter().open("yxb://login");
                    } else if (2 == clickTag) {
                        Intent registerIntent = new Intent(mContext, VerifyPhoneActivity.class);
                        registerIntent.putExtra("tag", "register");
                        startActivity(registerIntent);
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode){
            case RC_PERMISSION:
                // After a permanent denial, Android no longer shows the request dialog, so the
                // user is pointed to the app settings screen instead.
                if (EasyPermissions.somePermissionPermanentlyDenied(GuideActivity.this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予" + getString(R.string.app_name) + "SD卡读写权限，以防部分功能无法使用")
                            .build()
                            .show();
                }
                break;
        }
    }
}
