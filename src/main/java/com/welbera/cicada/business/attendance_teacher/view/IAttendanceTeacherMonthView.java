package com.welbera.cicada.business.attendance_teacher.view;

import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacherMonthBean;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * View for the teachers' monthly attendance figures and the school's monthly attendance rule.
 */
public interface IAttendanceTeacherMonthView extends IBaseView {

    /**
     * One page of monthly rows, with the attendance rule they were counted under.
     */
    void getTeacherAttendanceMonth(List<AttendanceTeacherMonthBean> attendanceTeacherMonthInfoList, int attendanceType);

    void getAttendanceFailed();

    /**
     * The school's current attendance rule.
     */
    void getAttendanceMonthRule(int attendanceType);

    /**
     * The new attendance rule was saved.
     */
    void setAttendanceRuleSuccess();
}
