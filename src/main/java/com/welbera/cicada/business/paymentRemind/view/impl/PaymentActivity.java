package com.welbera.cicada.business.paymentRemind.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.List;

/**
 * 缴费助手: a parent's bills at one school, unpaid ones and paid ones on two pages. The bills are
 * looked up by the child's name and the parent's phone (the login account); with several children
 * at the school the title picks the child. Extras: "schoolId" and "schoolName".
 */
public class PaymentActivity extends BaseActivity {

    /**
     * Message of WaitChargeFragment carrying the number of unpaid bills in obj.
     */
    static final int MSG_WAIT_CHARGE_COUNT = 1001;

    @BindView(R.id.act_payment_back)
    ImageView back;
    @BindView(R.id.act_payment_ll_title)
    LinearLayout ll_title;
    @BindView(R.id.act_payment_title)
    TextView title;
    @BindView(R.id.act_payment_down)
    ImageView arrowDown;
    @BindView(R.id.act_payment_root)
    LinearLayout rootView;
    @BindView(R.id.act_payment_childname)
    TextView childName;
    @BindView(R.id.act_payment_phone)
    TextView phoneNum;
    @BindView(R.id.act_payment_schoolName)
    TextView schoolName;
    @BindView(R.id.act_payment_tablay)
    TabLayout tabLayout;
    @BindView(R.id.act_payment_container)
    ViewPager viewPager;

    private String[] titleList = new String[]{"待缴账单", "已缴账单"};

    private WaitChargeFragment waitChargeFragment;
    private HasChargeFragment hasChargeFragment;

    private long schoolId;
    private String phone;
    private List<ChildInfo> childInfoList;
    private ChildInfo curChild;
    private CustomPopWindow pop;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WAIT_CHARGE_COUNT && msg.obj instanceof Integer) {
                TabLayout.Tab tab = tabLayout == null ? null : tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.setText(titleList[0] + "(" + msg.obj + ")");
                }
                return true;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        init();
    }

    private void init() {
        setToolbarVisible(false);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        schoolId = getIntent().getLongExtra("schoolId", 0);
        String school = getIntent().getStringExtra("schoolName");
        phone = AppPreferences.getInstance().getUserAccount();
        childInfoList = DBContactsHelper.getInstance(this).getChildInfoListBySchoolId(this, schoolId);
        if (ListUtils.isNotEmpty(childInfoList)) {
            curChild = childInfoList.get(0);
        }
        // The title chooses among several children only.
        arrowDown.setVisibility(childInfoList.size() > 1 ? View.VISIBLE : View.GONE);
        schoolName.setText(school);
        phoneNum.setText(phone);
        childName.setText(getCurChildName());

        Bundle bd = new Bundle();
        bd.putLong("schoolId", schoolId);
        bd.putString("schoolName", school);
        bd.putString("childName", getCurChildName());
        bd.putString("phone", phone);
        waitChargeFragment = new WaitChargeFragment();
        waitChargeFragment.setArguments(new Bundle(bd));
        hasChargeFragment = new HasChargeFragment();
        hasChargeFragment.setArguments(new Bundle(bd));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private String getCurChildName() {
        return curChild == null ? "" : curChild.getChildName();
    }

    /**
     * Handler of this screen's messages; WaitChargeFragment sends it the count of unpaid bills.
     */
    public Handler getmHandler() {
        return mHandler;
    }

    @OnClick({R.id.act_payment_back, R.id.act_payment_ll_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_payment_back:
                finish();
                break;
            case R.id.act_payment_ll_title:
                showChildPop();
                break;
            default:
                break;
        }
    }

    /**
     * Lists the children at the school; the one picked has its bills loaded on both pages.
     */
    private void showChildPop() {
        if (ListUtils.isEmpty(childInfoList) || childInfoList.size() == 1) {
            return;
        }
        if (pop == null) {
            String[] names = new String[childInfoList.size()];
            for (int i = 0; i < childInfoList.size(); i++) {
                names[i] = childInfoList.get(i).getChildName();
            }
            pop = new CustomPopWindow(this, ScreenUtils.dip2px(this, 130f), -2, null, names);
            pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pop.dismiss();
                    selectChild(childInfoList.get(position));
                }
            });
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimationsUtils.setRotateAnimation(arrowDown, 180f, 360f, 0.5f, 0.5f, 0, 1, true);
                }
            });
        }
        AnimationsUtils.setRotateAnimation(arrowDown, 0f, 180f, 0.5f, 0.5f, 0, 1, true);
        pop.showPopwindowAtCenter(ll_title);
    }

    private void selectChild(ChildInfo childInfo) {
        if (childInfo == curChild) {
            return;
        }
        curChild = childInfo;
        childName.setText(getCurChildName());
        tabLayout.getTabAt(0).setText(titleList[0]);
        // The pages keep their views while the pager holds them; without a view yet they read the
        // new child from their arguments when created.
        updatePage(waitChargeFragment);
        updatePage(hasChargeFragment);
    }

    private void updatePage(Fragment page) {
        Bundle args = page.getArguments();
        if (args != null) {
            args.putString("childName", getCurChildName());
        }
        if (page.getView() == null) {
            return;
        }
        if (page instanceof WaitChargeFragment) {
            WaitChargeFragment fragment = (WaitChargeFragment) page;
            fragment.updateReceiveExtra(schoolId, getCurChildName(), phone);
            fragment.onRefresh();
        } else if (page instanceof HasChargeFragment) {
            HasChargeFragment fragment = (HasChargeFragment) page;
            fragment.updateReceiveExtra(schoolId, getCurChildName(), phone);
            fragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? waitChargeFragment : hasChargeFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment page = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                waitChargeFragment = (WaitChargeFragment) page;
            } else {
                hasChargeFragment = (HasChargeFragment) page;
            }
            return page;
        }

        @Override
        public int getCount() {
            return titleList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }
}
