// Stand-in for com.tendcloud.tenddata.TCAgent, the TalkingData analytics SDK (no registry serves
// it). Nothing is sent anywhere: events and page visits are written to the log when LOG_ON is set.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics entry point. init keeps the application context in ab.mContext. Global key-values
 * are kept and logged with each event.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";

    /** When true, every event and page visit is written to the log. */
    public static boolean LOG_ON = false;

    private static final Map<String, Object> globalKV = new LinkedHashMap<>();
    private static boolean reportUncaughtExceptions = true;
    private static boolean crashHandlerInstalled;

    public static void init(Context context) {
        ab.mContext = context.getApplicationContext();
    }

    /**
     * true logs uncaught exceptions before they reach the previous handler; false stops that.
     */
    public static synchronized void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
        if (report && !crashHandlerInstalled) {
            crashHandlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous =
                    Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    if (reportUncaughtExceptions) {
                        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map kv) {
        log("event " + eventId + " label=" + label + " " + kv);
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    /** Adds a key-value attached to every later event. */
    public static void setGlobalKV(String key, Object value) {
        synchronized (globalKV) {
            globalKV.put(key, value);
        }
    }

    public static void removeGlobalKV(String key) {
        synchronized (globalKV) {
            globalKV.remove(key);
        }
    }

    private static void log(String message) {
        if (LOG_ON) {
            synchronized (globalKV) {
                Log.d(TAG, globalKV.isEmpty() ? message : message + " global=" + globalKV);
            }
        }
    }
}
