package com.welbera.cicada.business.attendance_teacher.view;

import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * View that receives one teacher's card records of one day; the list is never null.
 */
public interface IAttendanceTeacherRecordView extends IBaseView {
    void showAttendanceTeacherRecord(List<AttendanceTeacher> attendanceTeachers);
}
