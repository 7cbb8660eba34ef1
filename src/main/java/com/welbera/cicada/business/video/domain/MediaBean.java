package com.welbera.cicada.business.video.domain;

/**
 * A local video found in the media store: its file, its thumbnail file, name, duration in
 * milliseconds and size in KB.
 */
public class MediaBean {
    private String path;
    private String thumbPath;
    private String displayName;
    private int duration;
    private long size;

    public MediaBean() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Empty when the media store holds no thumbnail for the video.
     */
    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
