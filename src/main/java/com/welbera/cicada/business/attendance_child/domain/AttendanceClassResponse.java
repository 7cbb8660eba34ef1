package com.welbera.cicada.business.attendance_child.domain;

import java.util.List;

/**
 * A class's attendance on one day: the class totals and a line per child. The roll-call update
 * answers in the same shape, with the changed child first in attendanceInfo.
 */
public class AttendanceClassResponse {

    private AttendanceStatistics classInfo;

    private List<AttendanceInfo> attendanceInfo;

    public AttendanceStatistics getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(AttendanceStatistics classInfo) {
        this.classInfo = classInfo;
    }

    public List<AttendanceInfo> getAttendanceInfo() {
        return attendanceInfo;
    }

    public void setAttendanceInfo(List<AttendanceInfo> attendanceInfo) {
        this.attendanceInfo = attendanceInfo;
    }
}
