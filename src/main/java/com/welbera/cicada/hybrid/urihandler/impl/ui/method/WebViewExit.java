/*
 * Handles ui.webview.exit by calling AppManager's no-argument finishActivity; it ignores params
 * and always reports success.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.method;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.startup.common.manager.AppManager;

/**
 * 退出WebView
 */
public class WebViewExit implements IUriMethod {

    @Override
    public String getName() {
        return "ui.webview.exit";
    }

    @Override
    public boolean doMethod(String params) {
        AppManager.getInstance().finishActivity();
        return true;
    }
}
