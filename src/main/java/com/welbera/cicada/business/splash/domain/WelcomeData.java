package com.welbera.cicada.business.splash.domain;

/**
 * The welcome page shown on the splash screen: its picture, the link opened when it is tapped,
 * and the server times (epoch milliseconds) between which it may be shown.
 */
public class WelcomeData {
    private String photoUrl;
    private String url;
    private long startLine;
    private long deadLine;

    public WelcomeData() {
    }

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

    public long getStartLine() {
        return startLine;
    }

    public void setStartLine(long startLine) {
        this.startLine = startLine;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }
}
