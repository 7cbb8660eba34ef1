/*
 * Wraps the teacher detail response: an allow flag and the teachers' attendance list, both passed
 * on to the view by AttendanceTeacherPresenter.
 */
package com.welbera.cicada.business.attendance_teacher.domain;

import java.util.List;

public class AttendanceTeacherResponse {

    /**
     * Passed unchanged to the view together with the list, whichever state was requested.
     */
    private boolean allowMode;
    /**
     * Can be null or empty; the presenter replaces either case with a new empty ArrayList before
     * showing it.
     */
    private List<AttendanceTeacher> teacherAttendanceList;

    public boolean isAllowMode() {
        return allowMode;
    }

    public void setAllowMode(boolean allowMode) {
        this.allowMode = allowMode;
    }

    public List<AttendanceTeacher> getTeacherAttendanceList() {
        return teacherAttendanceList;
    }

    public void setTeacherAttendanceList(List<AttendanceTeacher> teacherAttendanceList) {
        this.teacherAttendanceList = teacherAttendanceList;
    }

}
