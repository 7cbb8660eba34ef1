package com.welbera.cicada.business.pickupassistant.domain;

/**
 * One entry of a child's card use history (a swipe at the school gate), as queried page by page
 * for the pickup assistant.
 */
public class CardRecordInfo {
    private long requestDate;
    /** Photos taken at the swipe; several addresses are separated by commas. */
    private String userIcon;
    private String temperature;
    private String operateDes;

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getOperateDes() {
        return operateDes;
    }

    public void setOperateDes(String operateDes) {
        this.operateDes = operateDes;
    }
}
