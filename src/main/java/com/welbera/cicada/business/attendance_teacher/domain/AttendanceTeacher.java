/*
 * Carries one teacher's attendance entry for a day: the user's identity and images, the attendance
 * state, the request date and the operation details. Gson fills it from the teacher detail,
 * record-list and update responses. It is a mutable bean, and the presenter later reads userId
 * from it to find a row in a list. allowModify and hasChild are plain flags with no logic behind
 * them. attendance starts as true, so an entry that never sets it counts as an attendance record.
 */
package com.welbera.cicada.business.attendance_teacher.domain;

public class AttendanceTeacher {

    /**
     * 考勤状态
     */
    private String state;
    /**
     * 用户Icon
     */
    private String userIcon;
    /**
     * 用户Id
     */
    private long userId;
    /**
     * 用户Pic
     */
    private String userPic;
    /**
     * 用户Name
     */
    private String userName;
    /**
     * Plain flag with no default other than false; nothing in this class derives it.
     */
    private boolean hasChild;
    /**
     * check if  allow modify
     */
    private boolean allowModify;
    /**
     * 考勤时间
     */
    private long requestDate;
    /**
     * 考勤描述
     */
    private String operateDes;
    /**
     * 操作时间
     */
    private String opearteDate;
    /**
     * 考勤记录
     */
    private boolean attendance = true;

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public boolean isAllowModify() {
        return allowModify;
    }

    public void setAllowModify(boolean allowModify) {
        this.allowModify = allowModify;
    }

    /**
     * Defaults to true through the field initializer, so false appears only when a response or
     * caller sets it.
     */
    public boolean isAttendance() {
        return attendance;
    }

    public void setAttendance(boolean attendance) {
        this.attendance = attendance;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getOpearteDate() {
        return opearteDate;
    }

    public void setOpearteDate(String opearteDate) {
        this.opearteDate = opearteDate;
    }

    public String getOperateDes() {
        return operateDes;
    }

    public void setOperateDes(String operateDes) {
        this.operateDes = operateDes;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * AttendanceTeacherPresenter.getAttndanceposition matches rows by this id with ==, so two
     * entries with the same id resolve to the first one in the list.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
