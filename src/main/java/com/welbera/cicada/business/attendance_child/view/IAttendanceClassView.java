/*
 * Class attendance screen callbacks: the presenter pushes class lists, statistics, per-child
 * entries and single entries, or reports a failed load or an empty result.
 */
package com.welbera.cicada.business.attendance_child.view;

import com.welbera.cicada.business.attendance_child.domain.AttendanceClassInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceInfo;
import com.welbera.cicada.business.attendance_child.domain.AttendanceStatistics;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IAttendanceClassView extends IBaseView {
    void showAttendanceClass(List<AttendanceClassInfo> attendanceInfos);

    void showAttendanceStatistics(AttendanceStatistics attendanceStatistics);

    void getAttendanceFailed();

    /**
     * Delivers one attendance entry on its own, separate from the full list passed to
     * showAttendanceData.
     */
    void updateAttendanceInfo(AttendanceInfo attendanceInfo);

    void showAttendanceData(List<AttendanceInfo> attendanceInfoList);

    void showNoDataView();
}
