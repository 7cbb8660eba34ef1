/*
 * Handler under the /api/message prefix that registers one method, SendMessage, which needs no
 * Context or view.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.handler;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.method.SendMessage;

public class MessageHandler extends BaseUriHandler {

    public MessageHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new SendMessage());
    }

    @Override
    public String getHandlerName() {
        return "/api/message";
    }
}
