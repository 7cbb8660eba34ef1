package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 出入库（领用、归还）记录明细列表（分页）。
 */
public class IncomeOutInventoryDetail {
    private List<IncomeOutInventoryDetailInfo> rows;

    public List<IncomeOutInventoryDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<IncomeOutInventoryDetailInfo> rows) {
        this.rows = rows;
    }
}
