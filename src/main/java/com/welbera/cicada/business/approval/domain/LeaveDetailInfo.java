package com.welbera.cicada.business.approval.domain;

/**
 * A teacher's leave request as the approval detail returns it for approve type 1.
 */
public class LeaveDetailInfo {

    private String submitUserName;

    private String submitUserIcon;

    private String leaveContent;

    /**
     * The leave type as text, for example 事假.
     */
    private String leaveTypeStr;

    /**
     * Epoch milliseconds.
     */
    private Long startTime;

    private Long endTime;

    /**
     * Length of the leave in hours.
     */
    private int leaveHour;

    /**
     * 0 waiting, 1 agreed, 2 refused.
     */
    private int approveStatus;

    private String approverName;

    private Long approveTime;

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getSubmitUserIcon() {
        return submitUserIcon;
    }

    public void setSubmitUserIcon(String submitUserIcon) {
        this.submitUserIcon = submitUserIcon;
    }

    public String getLeaveContent() {
        return leaveContent;
    }

    public void setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
    }

    public String getLeaveTypeStr() {
        return leaveTypeStr;
    }

    public void setLeaveTypeStr(String leaveTypeStr) {
        this.leaveTypeStr = leaveTypeStr;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getLeaveHour() {
        return leaveHour;
    }

    public void setLeaveHour(int leaveHour) {
        this.leaveHour = leaveHour;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public Long getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Long approveTime) {
        this.approveTime = approveTime;
    }
}
