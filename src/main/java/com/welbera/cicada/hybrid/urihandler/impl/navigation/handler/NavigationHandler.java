package com.welbera.cicada.hybrid.urihandler.impl.navigation.handler;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.navigation.method.RouterOpen;

/**
 * Handles calls under the "/navigation/router" prefix: opening the app's own screens from a page.
 */
public class NavigationHandler extends BaseUriHandler {

    public NavigationHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new RouterOpen());
    }

    @Override
    public String getHandlerName() {
        return "/navigation/router";
    }
}
