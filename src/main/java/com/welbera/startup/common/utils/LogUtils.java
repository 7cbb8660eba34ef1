package com.welbera.startup.common.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log that accepts a null message (for example an exception
 * without one), which Log itself rejects.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
