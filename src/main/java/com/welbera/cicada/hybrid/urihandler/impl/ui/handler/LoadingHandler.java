/*
 * Exposes a single loading-indicator method, LoadingToggle, under "/ui/loading". The IBaseView
 * given to the constructor is handed to that method, which is where showing or hiding takes place.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.handler;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.LoadingToggle;
import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * Loading展示
 */
public class LoadingHandler extends BaseUriHandler {
    private IBaseView baseView;

    public LoadingHandler(Context context, IBaseView baseView) {
        super(context);
        this.baseView = baseView;
    }

    @Override
    public void registerMethod() {
        registerMethod(new LoadingToggle(baseView));
    }

    @Override
    public String getHandlerName() {
        return "/ui/loading";
    }
}
