package com.welbera.cicada.business.live.domain;

/**
 * A child's live-viewing subscription: open status 1 means it is open until the expiration date;
 * any other value means it has not been opened.
 */
public class LiveOpenHistory {
    private long childId;
    private String childName;
    private int openStatus;
    private String expirationDate;

    public LiveOpenHistory() {
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
