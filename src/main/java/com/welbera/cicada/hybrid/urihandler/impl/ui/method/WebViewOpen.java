package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.router.Router;

/**
 * 控制开启另外一个Webview
 */
public class WebViewOpen implements IUriMethod {

    private WebView webView;
    private Context context;

    public static final String SINGLE_INSTANCE = "1";

    public static final String NEW_INSTANCE = "2";


    public WebViewOpen(WebView webView) {
        this.webView = webView;
    }

    public WebViewOpen(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public String getName() {
        return "ui.webview.open";
    }

    @Override
    public boolean doMethod(String params) {
        boolean isSuccess = false;

        Param param = JsonUtils.jsonToObject(params, Param.class);
        String targetType = param.getTargetType();
        String encodeUrl = param.getUrl();
        String url = Uri.decode(encodeUrl);
        // Both flags are true only for "true" in any case; absent fields give false.
        boolean hasRefresh = Boolean.parseBoolean(param.getHasRefresh());
        boolean hasLoading = Boolean.parseBoolean(param.getHasLoading());

        // This check runs before the target type is read. Such URLs take the plain hybrid route
        // with no arguments, whatever targetType says.
        if (url != null && (url.startsWith("yxb://") || url.contains("duiba.com"))){
            Router.sharedRouter().open("yxb://hybrid");
        } else if (SINGLE_INSTANCE.equalsIgnoreCase(targetType)) {
            webView.loadUrl(url);
        } else if (NEW_INSTANCE.equalsIgnoreCase(targetType)) {
            Bundle bundle = new Bundle();
            // These keys, nested under bundle_key_args, match those HybridUtils.openHybridActivity
            // puts in its Intent.
            bundle.putString("load_url", url);
            bundle.putBoolean("has_refresh", hasRefresh);
            bundle.putBoolean("is_auto_loading", hasLoading);
            Bundle extras = new Bundle();
            extras.putBundle("bundle_key_args", bundle);
            Router.sharedRouter().open("yxb://hybrid",extras);
        } else {
            // An unknown or missing target type does nothing and reports failure.
            return isSuccess;
        }

        isSuccess = true;
        return isSuccess;
    }


    private class Param {
        private String url;

        private String targetType;

        private String hasRefresh;

        private String hasLoading;

        public String getHasLoading() {
            return hasLoading;
        }

        public void setHasLoading(String hasLoading) {
            this.hasLoading = hasLoading;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public String getHasRefresh() {
            return hasRefresh;
        }

        public void setHasRefresh(String hasRefresh) {
            this.hasRefresh = hasRefresh;
        }
    }

}
