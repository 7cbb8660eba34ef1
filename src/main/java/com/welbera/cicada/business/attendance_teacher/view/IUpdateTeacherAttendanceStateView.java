package com.welbera.cicada.business.attendance_teacher.view;

import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * View told when a teacher's attendance state has been changed by hand.
 */
public interface IUpdateTeacherAttendanceStateView extends IBaseView {

    /**
     * The teacher's entry as the server now holds it.
     */
    void updateAttendanceSuccess(AttendanceTeacher attendanceTeacher);
}
