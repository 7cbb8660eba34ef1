package com.welbera.cicada.business.attendance_teacher.view;

import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * View for the school's daily teacher attendance, one list for going to work and one for getting
 * off work. allowModify tells whether the user may change the states; the lists are never null.
 */
public interface IAttendanceTeacherView extends IBaseView {

    void showGotoWorkAttendanceData(boolean allowModify, List<AttendanceTeacher> attendanceTeachers);

    void showGetOffWorkAttendanceData(boolean allowModify, List<AttendanceTeacher> attendanceTeachers);

    void getAttendanceFailed();
}
