package com.welbera.startup.common.ui.view.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welbera.cicada.R;

/**
 * Header of a SwipeToLoadLayout (id swipe_refresh_header) that the layout slides in above the list
 * while it is pulled down and while it refreshes: a row of an arrow (ivArrow), a done mark
 * (ivSuccess, hidden), a spinner (progressbar, hidden) and the text "正在刷新…" (tvRefresh), from
 * layout startup_refresh_header. Padding and gravity given in the layout are kept; the missing ones
 * get defaults.
 */
public class RefreshHeaderView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.startup_refresh_header, this, true);
        if (!hasAttribute(attrs, "padding") && !hasAttribute(attrs, "paddingTop")
                && !hasAttribute(attrs, "paddingBottom")) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            setPadding(padding, padding, padding, padding);
        }
        if (!hasAttribute(attrs, "gravity")) {
            setGravity(Gravity.CENTER);
        }
    }

    private static boolean hasAttribute(AttributeSet attrs, String name) {
        return attrs != null && attrs.getAttributeValue(ANDROID_NS, name) != null;
    }
}
