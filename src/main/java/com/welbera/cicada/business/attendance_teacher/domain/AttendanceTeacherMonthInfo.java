package com.welbera.cicada.business.attendance_teacher.domain;

import java.util.List;

/**
 * One page of the teachers' monthly attendance, a row per teacher, with the conditions the
 * statistics were made under (the school's attendance rule).
 */
public class AttendanceTeacherMonthInfo {

    private List<AttendanceTeacherMonthBean> rows;

    private Conditions conditions;

    public List<AttendanceTeacherMonthBean> getRows() {
        return rows;
    }

    public void setRows(List<AttendanceTeacherMonthBean> rows) {
        this.rows = rows;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }
}
