/*
 * Carries a school-wide attendance summary as two aggregate counts and a list of
 * AttendanceChildInfo items, with plain accessors and no derived values.
 */
package com.welbera.cicada.business.attendance_child.domain;

import java.util.List;

public class AttendanceChildStatistics {
    private int attendanceNumCounts;//出勤量
    private int requiredNumCounts;//应到量

    private List<AttendanceChildInfo> schoolAttendanceList;//一览信息

    public int getAttendanceNumCounts () {
        return attendanceNumCounts;
    }

    public void setAttendanceNumCounts (int attendanceNumCounts) {
        this.attendanceNumCounts = attendanceNumCounts;
    }

    public int getRequiredNumCounts () {
        return requiredNumCounts;
    }

    public void setRequiredNumCounts (int requiredNumCounts) {
        this.requiredNumCounts = requiredNumCounts;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by this object;
     * it is null until set.
     */
    public List<AttendanceChildInfo> getSchoolAttendanceList () {
        return schoolAttendanceList;
    }

    public void setSchoolAttendanceList (List<AttendanceChildInfo> schoolAttendanceList) {
        this.schoolAttendanceList = schoolAttendanceList;
    }
}
