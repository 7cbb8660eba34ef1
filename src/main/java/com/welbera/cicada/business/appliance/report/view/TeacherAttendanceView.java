/*
 * Declares the callbacks a teacher attendance screen implements. It gets a TeacherCardRecord list
 * for the overview and a CardRecordDetailInfo list for the month and week records, and one
 * argument-less failure is shared by both.
 */
package com.welbera.cicada.business.appliance.report.view;

import com.welbera.cicada.business.appliance.report.domain.CardRecordDetailInfo;
import com.welbera.cicada.business.appliance.report.domain.TeacherCardRecord;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface TeacherAttendanceView extends IBaseView {
    /**
     * 获取教师考勤概况
     */
    void getTeacherAttendanceSuccess(List<TeacherCardRecord> TeacherCardRecord );

    /**
     * 获取教师考勤月周记录
     */
    void getTeacherAttendanceWMYReport(List<CardRecordDetailInfo> CardRecordDetailInfoList);

    /**
     * 失败
     */
    void Faild();


}
