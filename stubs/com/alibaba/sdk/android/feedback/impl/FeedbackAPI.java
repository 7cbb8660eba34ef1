// Stand-in for com.alibaba.sdk.android.feedback.impl.FeedbackAPI, Alibaba's user feedback SDK
// (no registry serves it). There is no feedback service behind it.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Keeps what the app sets up for the feedback page. With no feedback service to open,
 * openFeedbackActivity tells the user so in a toast.
 */
public class FeedbackAPI {
    private static Application application;
    private static String appKey;
    private static String appSecret;
    private static boolean translucent;
    private static int backIcon;
    private static JSONObject appExtInfo;

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
        appSecret = secret;
    }

    /** Whether the feedback page's status bar is translucent. */
    public static void setTranslucent(boolean value) {
        translucent = value;
    }

    /** Drawable resource of the feedback page's back button. */
    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    /** Extra account details sent along with feedback. */
    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    /**
     * Throws IllegalStateException before init; otherwise shows that feedback is unavailable.
     */
    public static void openFeedbackActivity() {
        if (application == null) {
            throw new IllegalStateException("FeedbackAPI.init has not been called");
        }
        Toast.makeText(application, "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
