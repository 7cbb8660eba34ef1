/*
 * Starts HybridActivity with an explicit Intent. The page URL, refresh flag and auto-loading flag
 * go into a bundle stored under bundle_key_args.
 */
package com.welbera.cicada.hybrid.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbera.cicada.hybrid.ui.HybridActivity;

public class HybridUtils {

    /**
     * 打开webview
     *
     * @param context
     * @param loadUrl
     * @param hasRefresh
     * @param hasLoading
     */
    public static void openHybridActivity(Context context, String loadUrl, boolean hasRefresh, boolean hasLoading) {

        Intent intent = new Intent(context, HybridActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url",loadUrl);
        bundle.putBoolean("has_refresh",hasRefresh);
        bundle.putBoolean("is_auto_loading", hasLoading);

        // The flags are nested instead of placed on the Intent directly, so the activity reads
        // them from this extra bundle.
        intent.putExtra("bundle_key_args", bundle);
        context.startActivity(intent);
    }


}
