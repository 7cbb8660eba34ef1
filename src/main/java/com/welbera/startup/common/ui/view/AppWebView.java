package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view of the hybrid pages. JavaScript and DOM storage are on, as the pages talk to the app
 * through scripts, and scrolling is reported so the host can allow pull-to-refresh only at the
 * top.
 */
public class AppWebView extends WebView {

    public interface OnScrollChangedCallback {
        /**
         * @param dx horizontal change of the scroll position, in pixels
         * @param dy vertical change of the scroll position, in pixels
         */
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }
}
