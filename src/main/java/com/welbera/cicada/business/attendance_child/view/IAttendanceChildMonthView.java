/*
 * Monthly attendance screen callbacks: the presenter delivers per-class month records or signals a
 * failed load, and passes full-attendance data through its own separate callback.
 */
package com.welbera.cicada.business.attendance_child.view;

import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthRecord;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IAttendanceChildMonthView extends IBaseView {
    void getChildAttendanceMonthInfo(List<AttendanceChildMonthRecord> attendanceTeacherMonthInfoList);

    void getAttendanceFailed();

    void getFullAttendanceBabyInfoSuccess(FullAttendanceBabyInfo fullAttendanceBabyInfo);
}
