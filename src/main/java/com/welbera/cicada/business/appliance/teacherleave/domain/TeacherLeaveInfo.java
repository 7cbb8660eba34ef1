package com.welbera.cicada.business.appliance.teacherleave.domain;

import java.io.Serializable;

/**
 * 一条教师请假。Times are in milliseconds. approveStatus: -1 已撤销, 0 待审批, 1 已通过,
 * 其他 未通过.
 */
public class TeacherLeaveInfo implements Serializable {
    private Long approveId;//审批单id，撤销时用
    private Long submitTime;//提交时间
    private String leaveTypeStr;//请假类型文字
    private String leaveContent;//请假事由
    private Long startTime;
    private Long endTime;
    private int approveStatus;
    private String approverName;//审批人

    public Long getApproveId() {
        return approveId;
    }

    public void setApproveId(Long approveId) {
        this.approveId = approveId;
    }

    public Long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    public String getLeaveTypeStr() {
        return leaveTypeStr;
    }

    public void setLeaveTypeStr(String leaveTypeStr) {
        this.leaveTypeStr = leaveTypeStr;
    }

    public String getLeaveContent() {
        return leaveContent;
    }

    public void setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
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
}
