/*
 * Holds the attendance type int that the teacher month-rule query returns, with one getter and
 * setter.
 */
package com.welbera.cicada.business.attendance_teacher.domain;

public class AttendanceMonthRule {

    private int attendanceType;

    public int getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }
}
