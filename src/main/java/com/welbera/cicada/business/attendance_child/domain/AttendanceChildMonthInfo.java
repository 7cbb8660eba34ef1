package com.welbera.cicada.business.attendance_child.domain;

import java.util.List;

/**
 * One page of the school's monthly attendance, a row per class; rows stays null when the answer
 * has none.
 */
public class AttendanceChildMonthInfo {

    private List<AttendanceChildMonthRecord> rows;
    /** The whole school's totals that come with the page (filled by Gson). */
    private ConditionsBean conditions;

    public List<AttendanceChildMonthRecord> getRows() {
        return rows;
    }

    public void setRows(List<AttendanceChildMonthRecord> rows) {
        this.rows = rows;
    }
}
