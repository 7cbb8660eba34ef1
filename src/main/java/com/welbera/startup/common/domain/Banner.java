package com.welbera.startup.common.domain;

import java.io.Serializable;

/**
 * One slide of the home page banner: the picture shown and the link opened on a tap. The list is
 * cached in the "banner_list" preference.
 */
public class Banner implements Serializable {
    private static final long serialVersionUID = 1L;

    private String photoUrl;
    private String url;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
