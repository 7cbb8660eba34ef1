/*
 * Handler under the /api/sharePlatform prefix that registers one SharePage method, passing it the
 * IHybridView that runs the share and the WebView it answers through.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.handler;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.method.SharePage;

public class ShareHandler extends BaseUriHandler {

    private IHybridView hybridView;
    private WebView webView;

    public ShareHandler(Context context, IHybridView hybridView, WebView webView) {
        super(context);
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public void registerMethod() {
        // Each registerMethod() call creates a new SharePage, which replaces any earlier one
        // stored under the same name.
        registerMethod(new SharePage(context, hybridView, webView));
    }

    @Override
    public String getHandlerName() {
        return "/api/sharePlatform";
    }
}
