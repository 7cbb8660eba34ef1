package com.welbera.cicada.business.cardRecord.domain;

/**
 * One swipe of the user's pickup card.
 */
public class CardRecord {

    /**
     * Time of the swipe, epoch milliseconds.
     */
    private long requestDate;

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }
}
