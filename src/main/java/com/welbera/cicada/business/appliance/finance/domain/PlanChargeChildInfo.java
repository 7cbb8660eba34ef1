package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 未缴费幼儿列表（分页）
 */

public class PlanChargeChildInfo {
    /**
     * One page of rows (pageSize 10); may be null or empty past the last page.
     */
    private List<PlanChargeInfo> rows;

    public List<PlanChargeInfo> getRows() {
        return rows;
    }

    public void setRows(List<PlanChargeInfo> rows) {
        this.rows = rows;
    }
}
