package com.welbera.cicada.business.video.domain;

/**
 * A video on its way to a post: the video it comes from (a local file or a remote address), its
 * thumbnail, the file that recording or clipping writes (for a video used as it is, the video
 * itself) and the longest duration, in milliseconds, the recorder or clipper may produce (for a
 * chosen video, its own duration).
 */
public class MediaObject {
    private String videoUrl;
    private String videoThumbUrl;
    private String outputVideoPath;
    private int maxDuration;

    public MediaObject() {
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Null until a thumbnail is set.
     */
    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public void setOutputVideoPath(String outputVideoPath) {
        this.outputVideoPath = outputVideoPath;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
