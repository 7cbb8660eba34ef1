/*
 * Groups the two dialog methods, alert and confirm, under the handler name "/ui/dialog". Both
 * share the context and the WebView passed to the constructor: the context builds the dialogs and
 * the WebView carries the answer back to the page.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.Alert;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.Confirm;

public class DialogHandler extends BaseUriHandler {
    private WebView webView;

    public DialogHandler(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }


    @Override
    public String getHandlerName() {
        return "/ui/dialog";
    }

    @Override
    public void registerMethod() {
        registerMethod(new Alert(context, webView));
        registerMethod(new Confirm(context, webView));
    }
}
