/*
 * Holds three attendance counts, for attended, not attended and expected, as a Serializable bean;
 * nothing here checks that the first two add up to the third.
 */
package com.welbera.cicada.business.attendance_child.domain;

import java.io.Serializable;

public class AttendanceStatistics implements Serializable{
    /**
     * 出勤量
     */
    private int attendanceNum;
    /**
     * 缺勤量
     */
    private int unAttendanceNum;
    /**
     * 应到量
     */
    private int requiredNum;

    public AttendanceStatistics () {
    }

    /**
     * Parameters come in the order required, attended, not attended, which differs from the field
     * order, so positional callers must follow this order.
     */
    public AttendanceStatistics (int requiredNum, int attendanceNum, int unAttendanceNum) {
        this.requiredNum = requiredNum;
        this.attendanceNum = attendanceNum;
        this.unAttendanceNum = unAttendanceNum;
    }

    public int getRequiredNum () {
        return requiredNum;
    }

    public void setRequiredNum (int requiredNum) {
        this.requiredNum = requiredNum;
    }

    public int getAttendanceNum () {
        return attendanceNum;
    }

    public void setAttendanceNum (int attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public int getUnAttendanceNum () {
        return unAttendanceNum;
    }

    public void setUnAttendanceNum (int unAttendanceNum) {
        this.unAttendanceNum = unAttendanceNum;
    }
}
