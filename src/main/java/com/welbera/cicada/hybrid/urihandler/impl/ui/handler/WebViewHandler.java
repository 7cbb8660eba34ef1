/*
 * Registers page-level methods under "/ui/webview": WebViewOpen, built with the WebView and the
 * inherited context, and WebViewExit, which takes no arguments. The WebView is held only so it can
 * be handed to WebViewOpen at registration.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.WebViewExit;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.WebViewOpen;

/**
 * webUri
 */

public class WebViewHandler extends BaseUriHandler {
    private WebView webView;

    public WebViewHandler(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    @Override
    public void registerMethod() {
        registerMethod(new WebViewOpen(webView, context));
        registerMethod(new WebViewExit());
    }

    @Override
    public String getHandlerName() {
        return "/ui/webview";
    }
}
