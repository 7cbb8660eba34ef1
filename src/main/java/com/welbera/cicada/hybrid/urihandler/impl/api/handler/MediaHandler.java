/*
 * Handler under the /api/media prefix whose only registered method opens a video from a remote URL
 * and is built with the handler's Context.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.handler;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.impl.BaseUriHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.method.PlayVideoByRemoteUrl;

public class MediaHandler extends BaseUriHandler {

    public MediaHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new PlayVideoByRemoteUrl(context));
    }

    @Override
    public String getHandlerName() {
        return "/api/media";
    }
}
