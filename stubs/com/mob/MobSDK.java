// Stand-in for com.mob.MobSDK, the Mob platform SDK under ShareSDK (no registry serves it).
package com.mob;

import android.content.Context;

/**
 * Keeps the application context and the app's Mob key and secret. Nothing is registered with a
 * server.
 */
public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }
}
