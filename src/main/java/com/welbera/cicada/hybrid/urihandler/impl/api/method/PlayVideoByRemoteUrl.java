/*
 * Opens the video player for a remote URL sent by the page. The JSON parameter is parsed, its url
 * is wrapped in a VideoInfo, and the VideoInfo is passed in a Bundle to the router. The call
 * reports handled whenever the JSON parses, even if url is missing.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.method;

import android.content.Context;
import android.os.Bundle;

import com.welbera.cicada.business.video.domain.MediaObject;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.router.Router;

public class PlayVideoByRemoteUrl implements IUriMethod {


    public PlayVideoByRemoteUrl(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public String getName() {
        return "api.media.playVideoByRemoteUrl";
    }

    @Override
    public boolean doMethod(String param) {
        // A null from jsonToObject (unparsable input) leaves can false and opens nothing.
        Params params = JsonUtils.jsonToObject(param, Params.class);
        boolean can = false;
        if (params != null) {
            can = true;

            String url = params.getUrl();

            MediaObject videoPlayAction = new MediaObject();
            videoPlayAction.setVideoUrl(url);

            Bundle data = new Bundle();

            VideoInfo videoInfo = new VideoInfo(videoPlayAction.getVideoUrl(), 1, 1);
            // The thumbnail comes from the MediaObject, on which this code sets only the video
            // URL.
            videoInfo.setVideoThumbUrl(videoPlayAction.getVideoThumbUrl());

            // Stored under the key transfer_data, which the opened route must read with the same
            // key.
            data.putParcelable("transfer_data", videoInfo);

            Router.sharedRouter().open("yxb://live", data);
        }

        return can;
    }

    private class Params {
        private String url;
        private String auto;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAuto() {
            return auto;
        }

        public void setAuto(String auto) {
            this.auto = auto;
        }
    }
}
