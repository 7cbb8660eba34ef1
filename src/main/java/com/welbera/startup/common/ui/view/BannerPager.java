package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Pager of banner pages with a row of dots marking the current page. The user can always swipe;
 * with setCanScroll(true) (the default) {@link #startScroll} also turns the pages by itself every
 * few seconds, pausing while the pager is touched.
 */
public class BannerPager extends ViewPager {

    /** Time each page stays before the pager turns to the next, in milliseconds. */
    private static final long INTERVAL = 3000;

    private boolean canScroll = true;
    private boolean isAutoScrolling;
    private Handler handler;
    private LinearLayout dotsLayout;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Whether the pages may turn by themselves. Turning it off stops a running rotation; swiping
     * is not affected.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll) {
            isAutoScrolling = false;
            if (handler != null) {
                handler.removeCallbacks(nextPage);
            }
        }
    }

    /**
     * Starts turning the pages by themselves, if setCanScroll allows it.
     */
    public void startScroll(Context context) {
        if (!canScroll) {
            return;
        }
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        isAutoScrolling = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, INTERVAL);
    }

    /**
     * Fills dotsLayout with count dots drawn with dotRes (a drawable with a selected state); from
     * then on the dot of the current page is the selected one. The caller marks the first dot.
     */
    public void setOvalLayout(Context context, LinearLayout dotsLayout, int count, int dotRes) {
        this.dotsLayout = dotsLayout;
        dotsLayout.removeAllViews();
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(dotRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, lp);
        }
    }

    private void selectDot(int position) {
        if (dotsLayout == null || dotsLayout.getChildCount() == 0) {
            return;
        }
        int selected = position % dotsLayout.getChildCount();
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == selected);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The rotation waits while a finger is on the pager and starts its interval again after.
        if (isAutoScrolling && handler != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScrolling && handler != null) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(nextPage);
        }
        super.onDetachedFromWindow();
    }
}
