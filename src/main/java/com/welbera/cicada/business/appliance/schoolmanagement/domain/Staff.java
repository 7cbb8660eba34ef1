package com.welbera.cicada.business.appliance.schoolmanagement.domain;

import java.util.List;

/**
 * 职工列表（一次取一页，页大小由请求的 pageSize 决定）。
 */
public class Staff {
    private List<StaffInfo> rows;

    public List<StaffInfo> getRows() {
        return rows;
    }

    public void setRows(List<StaffInfo> rows) {
        this.rows = rows;
    }
}
