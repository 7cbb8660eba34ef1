package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 部门列表（一次取全部）。
 */
public class DeptList {
    private List<DeptInfo> rows;

    public List<DeptInfo> getRows() {
        return rows;
    }

    public void setRows(List<DeptInfo> rows) {
        this.rows = rows;
    }
}
