package com.welbera.cicada.business.appliance.report.domain;

import java.util.List;

/**
 * 教师考勤周、月统计（分页，一页 10 人）。
 */
public class TeacherAttendanceAnalysis {
    private List<CardRecordDetailInfo> rows;

    public List<CardRecordDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<CardRecordDetailInfo> rows) {
        this.rows = rows;
    }
}
