package com.welbera.startup.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions, from the context's display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to the nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height of the display in pixels, in the current orientation.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
