package com.welbera.cicada.business.approval.view.impl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批 of one school ("schoolId"): three tabs over a ViewPager, 待我审批, 我已审批 and 我发起的, each a
 * list that opens the approval's detail. Opening it marks the approval notices read.
 */
public class ApprovalFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> list;

    /**
     * In the order of the pages added in InitView.
     */
    private String[] titleList = new String[]{"待我审批", "我已审批", "我发起的"};

    public ApprovalFragment() {
        super(R.layout.fr_chargeclass);
    }

    @Override
    protected void InitView() {
        tabLayout = (TabLayout) findViewById(R.id.fr_chargeclass_tablay);
        viewPager = (ViewPager) findViewById(R.id.fr_chargeclass_container);

        CompontentActivity activity = (CompontentActivity) getActivity();
        // The home screen passes the module's own name; otherwise the route's title stays.
        if (!TextUtils.isEmpty(getArguments().getString("title"))) {
            activity.setViewTitle(getArguments().getString("title"));
        }
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        long schoolId = getArguments().getLong("schoolId");
        list = new ArrayList<>();
        list.add(newPage(new ApprovalListFragment(), schoolId, ApprovalPassFragment.FROM_WAIT_APPROVAL));
        list.add(newPage(new ApprovalPassFragment(), schoolId, ApprovalPassFragment.FROM_HAS_APPROVAL));
        list.add(newPage(new ApprovalListFragment(), schoolId, ApprovalPassFragment.FROM_MY_REQUEST));

        viewPager.setAdapter(new SectionsPagerAdapter(getChildFragmentManager()));
        // All three pages stay alive, so each keeps its list and its refresh on approval events.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        new ConversationPresenter().markAllMessagesAsRead(CustomConversation.APPROVE.getConversationId(), EMConversation.EMConversationType.Chat);
    }

    private Fragment newPage(Fragment fragment, long schoolId, int from) {
        Bundle bd = new Bundle();
        bd.putLong("schoolId", schoolId);
        bd.putInt("from", from);
        fragment.setArguments(bd);
        return fragment;
    }

    /**
     * Opened from a notification with no main screen behind it, the main screen is opened first so
     * that leaving does not close the app.
     */
    public void onBackPress() {
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && null == AppManager.getInstance().findActivity(MainActivity.class)) {
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }
}
