package com.welbera.cicada.hybrid.urihandler.impl.statistic.handler;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.statistic.method.RBIEvent;

/**
 * Handles calls under the "/statistic/rbi" prefix: usage events that pages report to the app's
 * statistics.
 */
public class RBIHandler extends BaseUriHandler {

    public RBIHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new RBIEvent(context));
    }

    @Override
    public String getHandlerName() {
        return "/statistic/rbi";
    }
}
