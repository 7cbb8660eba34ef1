/*
 * Registers the pull-to-refresh methods RefresDone and IsRefresh under "/ui/pullToRefresh". Both
 * receive the IHybridView passed in, and IsRefresh also receives the WebView, so the pair act on
 * the same view the handler was built for.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.IsRefresh;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.RefresDone;

/**
 * 下拉刷新Uri
 */

public class PullToRefreshHandler extends BaseUriHandler {
    private IHybridView hybridView;
    private WebView webView;

    public PullToRefreshHandler(Context context, IHybridView hybridView, WebView webView) {
        super(context);
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public String getHandlerName() {
        return "/ui/pullToRefresh";
    }

    @Override
    public void registerMethod() {
        registerMethod(new RefresDone(hybridView));
        registerMethod(new IsRefresh(hybridView, webView));
    }

}
