/*
 * Declares the callbacks an attendance overview screen implements, with one success callback for
 * each kind of data and one shared failure callback.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.attendance_child.domain.AttendanceChildMonthRecord;
import com.welbera.cicada.business.attendance_child.domain.FullAttendanceBabyInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface ChildAttendanceView extends IBaseView {
    /**
     * 获取孩子考勤概况
     */
    void getChildAttendanceSuccess(List<AttendanceChildMonthRecord> AttendanceChildMonthRecord);

    /**
     * 失败
     */
    void Faild();

    /**
     * 获取孩子全勤详情
     *
     * @param fullAttendanceBabyInfo
     */
    void getFullAttendanceBabyInfoSuccess(FullAttendanceBabyInfo fullAttendanceBabyInfo);
}
