/*
 * Hosts two tabs for one class, charged students and uncharged students, in a ViewPager. InitView
 * builds both child fragments, links the tabs and the pager in both directions, and sets the
 * activity title to the class name. The pager adapter copies the school, class, date-range and
 * class-name arguments into each child before handing it out, so this fragment's arguments must
 * carry those keys.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChargeClassFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Child fragments by tab position; indexes 0 and 1 must match titleList.
     */
    private List<Fragment> list;
    @BindView(R.id.fr_chargeclass_tablay)
    TabLayout tabLayout;
    @BindView(R.id.fr_chargeclass_container)
    ViewPager viewPager;
    private String[] titleList = new String[]{"已收费学生", "未收费学生"};

    public ChargeClassFragment() {
        super(R.layout.fr_chargeclass);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();
        list.add(new ChargeChildFragment());
        list.add(new PlanChargeChildFragment());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below rebuilds the tabs from getPageTitle, so the titles shown come
        // from titleList through the adapter.
        tabLayout.addTab(tabLayout.newTab().setText(titleList[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titleList[1]));
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);
        // The host must be a CompontentActivity, or this cast throws ClassCastException.
        CompontentActivity activity= (CompontentActivity) getActivity();
        activity.setViewTitle(getArguments().getString("class_info"));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the child for this position is not
            // already in the fragment manager; the child gets a fresh Bundle with the keys
            // ChargeChildFragment reads.
            Bundle bd = new Bundle();
            bd.putLong("schoolId", getArguments().getLong("schoolId"));
            bd.putLong("class_id", getArguments().getLong("class_id"));
            bd.putLong("start_date", getArguments().getLong("start_date"));
            bd.putLong("end_date", getArguments().getLong("end_date"));
            bd.putString("class_info", getArguments().getString("class_info"));
            list.get(position).setArguments(bd);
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
