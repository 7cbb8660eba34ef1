package com.welbera.cicada.business.main.domain;

/**
 * The banner that pops up over the main screen: shown once per id (ids of 0 or less are not
 * shown), url being the banner's address.
 */
public class PopBanner {
    private long id;
    private String url;

    public PopBanner() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
