/*
 * Handler under the /api/pay prefix that registers one Payment method, passing it the WebView it
 * answers through and the IHybridView that runs the payment.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.handler;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.method.Payment;

public class PayHandler extends BaseUriHandler {

    private WebView webView;
    private IHybridView hybridView;

    public PayHandler(Context context, WebView webView, IHybridView hybridView) {
        super(context);
        this.webView = webView;
        this.hybridView = hybridView;
    }

    @Override
    public void registerMethod() {
        // Each registerMethod() call creates a new Payment, which replaces any earlier one stored
        // under the same name.
        registerMethod(new Payment(context, webView, hybridView));
    }

    @Override
    public String getHandlerName() {
        return "/api/pay";
    }
}
