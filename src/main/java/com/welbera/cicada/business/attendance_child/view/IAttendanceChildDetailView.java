/*
 * Detail screen callbacks: one delivers the attendance entries to render, the other tells the
 * screen there is nothing to show.
 */
package com.welbera.cicada.business.attendance_child.view;

import com.welbera.cicada.business.attendance_child.domain.AttendanceInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface IAttendanceChildDetailView extends IBaseView {
    void showAttendanceChildDetail(List<AttendanceInfo> attendanceInfos);
    void showNoDataView();
}
