/*
 * Pages a list of emoji strings across a ViewPager, 24 per page, each page an inflated grid whose
 * adapter gets only that page's slice. getCount sizes the pager, and instantiateItem builds the
 * page for a position and adds it to the container. The returned page view is also the key object,
 * which isViewFromObject matches by identity and destroyItem removes.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class EmojPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> list;
    /**
     * Items per page; getCount and instantiateItem both slice with it, so they stay in step.
     */
    private int num=24;
    private int size;

    public EmojPagerAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list=list;

    }

    @Override
    public int getCount() {
        if(list == null || list.size() == 0){
            return 0;
        }

        if(list.size() == 1){
            return 1;
        }

        // One page is reported per num items, rounding up; 30 items give
        // pages 0-23 and 24-29.
        if(list.size() > num){
            return (list.size() + num - 1) / num;
        }
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view= View.inflate(mContext, R.layout.act_emoj, null);

        CustomGridView gv_custom = (CustomGridView) view.findViewById(R.id.act_emoj_gridview);
        int end;
        List<String> tagList=new ArrayList<>();
        // The end index is clamped to the list size, so the last page may be short: with 30 items,
        // position 1 spans indices 24 to 29.
        end=(position+1)*num<list.size()?(position+1)*num:list.size();

        for(int i=position*num;i<end;i++){
            tagList.add(list.get(i));

        }
        EmojIconAdapter gridAdapter = new EmojIconAdapter(mContext, tagList);
        gv_custom.setAdapter(gridAdapter);

        container.addView(view);
        return view;
    }

}
