package com.welbera.startup.common.ui.view.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.welbera.cicada.R;

/**
 * Footer of a SwipeToLoadLayout (id swipe_load_more_footer): a line of text that the layout slides
 * in below the list while it is pushed up and while the next page loads. Text, padding, text size,
 * colour and gravity given in the layout are kept; the missing ones get defaults.
 */
public class LoadMoreFooterView extends TextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!hasAttribute(attrs, "text")) {
            setText(R.string.startup_loading_more);
        }
        if (!hasAttribute(attrs, "padding") && !hasAttribute(attrs, "paddingTop")
                && !hasAttribute(attrs, "paddingBottom")) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            setPadding(padding, padding, padding, padding);
        }
        if (!hasAttribute(attrs, "textSize")) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (!hasAttribute(attrs, "textColor")) {
            setTextColor(0xFF999999);
        }
        if (!hasAttribute(attrs, "gravity")) {
            setGravity(Gravity.CENTER);
        }
    }

    private static boolean hasAttribute(AttributeSet attrs, String name) {
        return attrs != null && attrs.getAttributeValue(ANDROID_NS, name) != null;
    }
}
