package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbera.cicada.R;
import com.welbera.startup.common.domain.Banner;
import com.welbera.startup.common.glide.GlideImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page banner: the banners' pictures in a pager that turns by itself, dots at the bottom,
 * and a tap on a picture reported with its {@link Banner}.
 */
public class BannerView extends FrameLayout {

    public interface BannerOnClickInterface {
        void onBannerClick(Banner banner);
    }

    private final BannerPager pager;
    private final LinearLayout dotsLayout;
    private final List<Banner> banners = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private BannerOnClickInterface bannerOnClickInterface;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context, null);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        addView(dotsLayout, dotsParams);
        pager.setAdapter(adapter);
    }

    public void setBannerOnClickInterface(BannerOnClickInterface bannerOnClickInterface) {
        this.bannerOnClickInterface = bannerOnClickInterface;
    }

    /**
     * Shows these banners from the first one on. The list is copied, so the caller may keep
     * changing its own.
     */
    public void loadBanner(List<Banner> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // A single banner needs no dots.
        pager.setOvalLayout(getContext(), dotsLayout, banners.size() > 1 ? banners.size() : 0,
                R.drawable.banner_point_drawable);
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.getChildAt(0).setSelected(true);
        }
        pager.setCurrentItem(0, false);
        pager.setCanScroll(true);
        pager.startScroll(getContext());
    }

    /**
     * Stops the rotation; called when the screen goes away.
     */
    public void release() {
        pager.setCanScroll(false);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Every page is made again after notifyDataSetChanged, as the pictures may differ.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Banner banner = banners.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageDisplayer.display(container.getContext(), imageView, banner.getPhotoUrl());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerOnClickInterface != null) {
                        bannerOnClickInterface.onBannerClick(banner);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
