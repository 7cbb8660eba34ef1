// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.util;

import android.util.Log;

/**
 * The IM library's log. Debug lines are written only after
 * {@code EMClient.getInstance().setDebugMode(true)}; errors always.
 */
public class EMLog {

    static volatile boolean debugMode = false;

    private EMLog() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
