/*
 * Carries one user's card record status as plain fields with getters and setters: user id and
 * name, two dates, a description, a state string and a modify flag. Nothing validates or links the
 * fields.
 */
package com.welbera.cicada.business.appliance.report.domain;

public class CardRecordStatus {

    private Long userId;
    private String userName;
    /**
     * opearteDate is kept as text while requestDate is a Long, so the two dates are stored in
     * different forms and no conversion happens here.
     */
    private String opearteDate;
    private Long requestDate;
    /**
     * As a primitive, allowModify reads false until it is set.
     */
    private boolean allowModify;
    private String operateDes;
    private String state;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOpearteDate() {
        return opearteDate;
    }

    public void setOpearteDate(String opearteDate) {
        this.opearteDate = opearteDate;
    }

    public Long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Long requestDate) {
        this.requestDate = requestDate;
    }

    public boolean isAllowModify() {
        return allowModify;
    }

    public void setAllowModify(boolean allowModify) {
        this.allowModify = allowModify;
    }

    public String getOperateDes() {
        return operateDes;
    }

    public void setOperateDes(String operateDes) {
        this.operateDes = operateDes;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
