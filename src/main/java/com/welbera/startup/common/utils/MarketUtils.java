package com.welbera.startup.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in an installed app market.
 */
public class MarketUtils {

    private MarketUtils() {
    }

    /**
     * True when some installed app handles a market:// link.
     */
    public static boolean hasMarket(Context context) {
        return !context.getPackageManager().queryIntentActivities(getMarketIntent(context), 0).isEmpty();
    }

    /**
     * Opens the app's market page. Call hasMarket first: without a market this throws
     * ActivityNotFoundException.
     */
    public static void gotoMarket(Context context) {
        Intent intent = getMarketIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent getMarketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
