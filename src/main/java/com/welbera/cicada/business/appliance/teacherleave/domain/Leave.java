package com.welbera.cicada.business.appliance.teacherleave.domain;

import java.util.List;

/**
 * 我的请假列表（分页，一页 20 条）。
 */
public class Leave {
    private List<TeacherLeaveInfo> rows;

    public List<TeacherLeaveInfo> getRows() {
        return rows;
    }

    public void setRows(List<TeacherLeaveInfo> rows) {
        this.rows = rows;
    }
}
