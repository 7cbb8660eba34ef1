/*
 * Method that only logs the raw parameter string under the hybrid tag and returns false, so any
 * handler dispatching to it reports the call as not handled.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.method;

import android.content.Context;

import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.startup.common.utils.LogUtils;

public class PlayVoiceByRemoteUrl implements IUriMethod {


    public PlayVoiceByRemoteUrl(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public String getName() {
        return "api.media.playVideoByRemoteUrl";
    }

    @Override
    public boolean doMethod(String param) {

        LogUtils.d("hybrid", "=============voice params==" + param);

        return false;
    }


}
