package com.welbera.startup.common.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by link. At start-up the app maps each link (for example "yxb://login") to an
 * activity; open then starts that activity with these extras:
 * <ul>
 * <li>each query parameter of the link ("yxb://fresh?schoolId=3") as a String extra;</li>
 * <li>the caller's Bundle, if any, entry by entry (a nested Bundle stays a nested Bundle);</li>
 * <li>the link without its query under "router_fragment_protocol", by which a shared host
 * activity picks the page to show.</li>
 * </ul>
 * Links are matched exactly, case included; a link without a scheme is taken as relative to the
 * root URL. Links that are not mapped are logged and ignored.
 */
public class Router {
    private static final String TAG = "Router";
    private static final String EXTRA_PROTOCOL = "router_fragment_protocol";

    private static Router router;

    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();
    private Context context;
    private String rootUrl = "";

    public static synchronized Router sharedRouter() {
        if (router == null) {
            router = new Router();
        }
        return router;
    }

    /** Context used when the caller gives none: the application context. */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl == null ? "" : rootUrl;
    }

    public void map(String url, Class<? extends Activity> activityClass) {
        routes.put(url, activityClass);
    }

    public void open(String url) {
        open(url, null, context, -1);
    }

    public void open(String url, Bundle extras) {
        open(url, extras, context, -1);
    }

    /**
     * Opens the link from the given context; when that is an activity, the screen's result comes
     * back to its onActivityResult under requestCode.
     */
    public void open(String url, Context context, int requestCode) {
        open(url, null, context, requestCode);
    }

    private void open(String url, Bundle extras, Context from, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int queryStart = url.indexOf('?');
        String link = queryStart < 0 ? url : url.substring(0, queryStart);
        if (!link.contains("://")) {
            link = rootUrl + link;
        }
        Class<? extends Activity> target = routes.get(link);
        if (target == null) {
            Log.w(TAG, "no screen for link " + url);
            return;
        }
        if (from == null) {
            Log.w(TAG, "no context to open " + url);
            return;
        }
        Intent intent = new Intent(from, target);
        if (queryStart >= 0) {
            putQuery(intent, url.substring(queryStart + 1));
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_PROTOCOL, link);
        try {
            if (from instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) from).startActivityForResult(intent, requestCode);
                } else {
                    from.startActivity(intent);
                }
            } else {
                // Outside an activity there is no task to join, so the screen needs its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + url, e);
        }
    }

    /** Puts "a=1&b=x%20y" into the intent as the String extras a="1" and b="x y". */
    private static void putQuery(Intent intent, String query) {
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            intent.putExtra(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
