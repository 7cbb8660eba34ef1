/*
 * Receives school-wide child attendance statistics, which ChildAttendanceMasterActivity turns into
 * per-class rows followed by a total row.
 */
package com.welbera.cicada.business.attendance_child.view;

import com.welbera.cicada.business.attendance_child.domain.AttendanceChildStatistics;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface IAttendanceChildView extends IBaseView{
    void showAttendanceChildStatistics(AttendanceChildStatistics attendanceChildStatistics);
}
