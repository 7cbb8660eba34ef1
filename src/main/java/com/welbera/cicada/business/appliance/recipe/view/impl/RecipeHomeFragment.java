/*
 * Shows two recipe lists as pages of a ViewPager linked to a TabLayout. InitView creates both
 * child fragments once and installs a pager adapter that returns them. Each time the adapter
 * returns one, it gives it a fresh argument bundle copied from this fragment's own arguments plus
 * its page index. Tab selection and page swipes are kept in step by listeners in both directions.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RecipeHomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.fr_chargeclass_tablay)
    TabLayout tabLayout;


    @BindView(R.id.fr_chargeclass_container)
    ViewPager viewPager;

    /**
     * Holds the two page fragments created in InitView; the adapter returns these same instances
     * rather than making new ones.
     */
    private List<Fragment> list;

    /**
     * Indices 0 and 1 match the order of fragments in list and are used as the tab labels.
     */
    private String[] titleList = new String[]{"未发布", "已发布"};

    public RecipeHomeFragment() {
        super(R.layout.fr_chargeclass);


    }



    @Override
    protected void InitView() {

        list = new ArrayList<>();
        list.add(new WaitPublishRecipeFragment());
        list.add(new HasPublishRecipeFragment());

        UserPreferences.getInstance().getCustomType();



        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titleList[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titleList[1]));

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());


        viewPager.setAdapter(mSectionsPagerAdapter);

        // Opens on page 1, the second fragment in list.
        viewPager.setCurrentItem(1);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(this);

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bd = new Bundle();
            // This fragment's own arguments must be non-null. A missing key yields 0 for schoolId
            // and null for schoolName.
            bd.putLong("schoolId",getArguments().getLong("schoolId"));
            bd.putString("schoolName",getArguments().getString("schoolName"));
            // transfer_data tells each child its page: 0 for the first fragment, 1 for the second.
            bd.putInt("transfer_data", position);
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

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switches the page when the user picks a tab; the page-change listener added in InitView
        // handles the opposite direction.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
