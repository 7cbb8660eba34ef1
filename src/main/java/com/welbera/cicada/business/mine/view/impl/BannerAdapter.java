/*
 * Pages through a list of ChildInfo, one page per child. Each page inflates the banner layout and
 * gives its grid view a BannerItemAdapter over a one-element list holding that child. The page
 * view itself is the page key, so isViewFromObject compares identity and destroyItem removes that
 * view. setData swaps the list, and because getItemPosition returns POSITION_NONE, every page is
 * rebuilt.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.startup.common.ui.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    protected Context mContext;
    protected List<ChildInfo> mList;

    public BannerAdapter(Context mContext, List<ChildInfo> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /*
    让所有页面在 notifyDataSetChanged 时重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View vv = View.inflate(mContext, R.layout.main_mine_banner, null);
        ViewHolder holder = new ViewHolder();
        holder.gv_custom = (CustomGridView) vv.findViewById(R.id.banner_gridview);

        // Wrapping the single child in its own list makes the grid adapter render only that child
        // on this page.
        List<ChildInfo> tagList = new ArrayList<>();
        tagList.add(mList.get(position));
        BannerItemAdapter itemAdapter = new BannerItemAdapter(mContext, tagList);
        holder.gv_custom.setAdapter(itemAdapter);
        container.addView(vv);
        return vv;
    }

    public void setData(List<ChildInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private CustomGridView gv_custom;
    }
}
