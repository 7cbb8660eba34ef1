package com.welbera.cicada.business.appliance.publish.domain;

import com.welbera.cicada.business.video.domain.MediaObject;

/**
 * Hands a chosen video back to the publish screen over EventBus.
 */
public class EmsgReceiveVideo {
    public MediaObject mediaObject;
    /**
     * true when the video went through the clip screen; false when a short video is used as it is.
     */
    public boolean isClipped;

    public EmsgReceiveVideo(MediaObject mediaObject, boolean isClipped) {
        this.mediaObject = mediaObject;
        this.isClipped = isClipped;
    }
}
