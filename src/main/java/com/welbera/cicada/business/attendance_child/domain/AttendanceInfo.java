/*
 * Describes one child's attendance entry: identity and avatar, a status code, whether a card
 * record exists, and who recorded the entry and when. It is a plain bean implementing
 * Serializable, so Java default serialization writes every field.
 */
package com.welbera.cicada.business.attendance_child.domain;

import java.io.Serializable;

public class AttendanceInfo implements Serializable {

    /**
     * A boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long childId;
    private String childName;
    private String childIcon;
    private int attendanceStatus;
    private boolean ifHasCardRecord;
    private String operateName;
    private String opearteDate;

    public AttendanceInfo () {
    }

    /**
     * Sets only the identity fields, leaving attendanceStatus at 0, ifHasCardRecord false and the
     * operator fields null until their setters run.
     */
    public AttendanceInfo (Long childId, String childName, String childIcon) {
        this.childId = childId;
        this.childName = childName;
        this.childIcon = childIcon;
    }

    public int getAttendanceStatus () {
        return attendanceStatus;
    }

    public void setAttendanceStatus (int attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public Long getChildId () {
        return childId;
    }

    public void setChildId (Long childId) {
        this.childId = childId;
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

    public boolean isIfHasCardRecord () {
        return ifHasCardRecord;
    }

    public void setIfHasCardRecord (boolean ifHasCardRecord) {
        this.ifHasCardRecord = ifHasCardRecord;
    }

    public String getOperateName () {
        return operateName;
    }

    public void setOperateName (String operateName) {
        this.operateName = operateName;
    }

    public String getOpearteDate () {
        return opearteDate;
    }

    public void setOpearteDate (String opearteDate) {
        this.opearteDate = opearteDate;
    }
}
