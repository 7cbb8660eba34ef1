package com.welbera.startup.common.http.domain;

/**
 * One file of an upload batch. Before the upload url holds the local path; after a successful
 * upload it holds the address the file is served from. index is the file's place in the caller's
 * list, so results can be put back in order.
 */
public class UploadResult {
    private String url;
    private int index;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
