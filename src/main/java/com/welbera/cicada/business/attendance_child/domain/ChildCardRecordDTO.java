/*
 * Describes one card-record entry for a child: the child's id, name and avatar, the avatar of the
 * person who clocked in, a status code, and the operator's name and time. It is a Serializable
 * bean with no logic, so Java default serialization carries all seven fields.
 */
package com.welbera.cicada.business.attendance_child.domain;

import java.io.Serializable;

public class ChildCardRecordDTO implements Serializable {
    /**
     * 幼儿id
     */
    private long chilIdId;
    /**
     * 幼儿姓名
     */
    private String childName;
    /**
     * 幼儿头像
     */
    private String childIcon;
    /**
     * 打卡者头像
     */
    private String userIcon;
    /**
     * 考勤状态
     */
    private int attendanceStatus;

    /**
     * 考勤人姓名
     */
    private String operateName;

    public String getOperateName () {
        return operateName;
    }

    public void setOperateName (String operateName) {
        this.operateName = operateName;
    }

    /**
     * Returns the time string exactly as stored; nothing here parses or formats it.
     */
    public String getOpearteDate () {
        return opearteDate;
    }

    public void setOpearteDate (String opearteDate) {
        this.opearteDate = opearteDate;
    }

    /**
     * 考勤时间
     */
    private String opearteDate;

    public ChildCardRecordDTO () {
    }

    /**
     * Fills only the four identity and avatar fields; attendanceStatus stays 0, and operateName
     * and opearteDate stay null until set.
     */
    public ChildCardRecordDTO (long chilIdId, String childName, String childIcon, String userIcon) {
        this.chilIdId = chilIdId;
        this.childName = childName;
        this.childIcon = childIcon;
        this.userIcon = userIcon;
    }

    public long getChilIdId () {
        return chilIdId;
    }

    public void setChilIdId (long chilIdId) {
        this.chilIdId = chilIdId;
    }

    public String getChildName () {
        return childName;
    }

    public void setChildName (String childName) {
        this.childName = childName;
    }

    public String getChildIcon () {
        return childIcon;
    }

    public void setChildIcon (String childIcon) {
        this.childIcon = childIcon;
    }

    public String getUserIcon () {
        return userIcon;
    }

    public void setUserIcon (String userIcon) {
        this.userIcon = userIcon;
    }

    public int getAttendanceStatus () {
        return attendanceStatus;
    }

    public void setAttendanceStatus (int attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
