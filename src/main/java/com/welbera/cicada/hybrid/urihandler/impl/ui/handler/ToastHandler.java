/*
 * Registers one toast method, ToastToggle, under "/ui/toast", built with the context inherited
 * from BaseUriHandler; the handler keeps no state of its own.
 */
package com.welbera.cicada.hybrid.urihandler.impl.ui.handler;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.method.ToastToggle;

/**
 * Toast消息
 */

public class ToastHandler extends BaseUriHandler {

    public ToastHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new ToastToggle(context));
    }

    @Override
    public String getHandlerName() {
        return "/ui/toast";
    }
}
