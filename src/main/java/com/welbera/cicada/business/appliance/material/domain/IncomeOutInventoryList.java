package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 出入库统计列表（分页）。
 */
public class IncomeOutInventoryList {
    private List<IncomeOutInventoryInfo> rows;

    public List<IncomeOutInventoryInfo> getRows() {
        return rows;
    }

    public void setRows(List<IncomeOutInventoryInfo> rows) {
        this.rows = rows;
    }
}
