package com.welbera.cicada.business.paymentRemind.domain;

/**
 * Small yes/no or status answer shared by several endpoints: "has the reminder been sent", "is the
 * menu open for this school", the feed switch... Endpoints answering yes/no fill b; those
 * answering a state code (the feed switch: 1 on, 0 off) fill status.
 */
public class NotifyStatus {

    private boolean b;

    private int status;

    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
