/*
 * Pager adapter with one page per child. Each page inflates a layout whose CustomGridView gets a
 * ConfirmBabyItemAdapter over a one-element list holding that child. The list passed in is kept as
 * is, so adding to it and calling notifyDataSetChanged changes the page count.
 */
package com.welbera.cicada.business.login.view.impl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.startup.common.ui.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmInfoBannerAdapter extends PagerAdapter {
    protected Context mContext;
    protected List<ChildInfo> babyList;


    public ConfirmInfoBannerAdapter(Context context, List<ChildInfo> list) {
        mContext = context;
        babyList = list;
    }

    @Override
    public int getCount() {
        return  (babyList == null) ? 0 : babyList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view returned by instantiateItem, so the check is identity.
        return  view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext,R.layout.confirmbaby_viewpager,null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.gv_custom = (CustomGridView) view.findViewById(R.id.confirmbabyinfo_gridview);
        // A one-element list keeps each grid to the single child of its page.
        List<ChildInfo> tagList = new ArrayList<>();
        tagList.add(babyList.get(position));
        ConfirmBabyItemAdapter adapter = new ConfirmBabyItemAdapter(mContext,tagList);
        viewHolder.gv_custom.setAdapter(adapter);
        container.addView(view);

        return view;
    }

    private class ViewHolder {
        private CustomGridView gv_custom;
    }
}
