package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 班级下已生成计划幼儿列表（分页）
 */

public class HasPlanChargeInfo {
    /**
     * One page of rows (pageSize 10); may be null or empty past the last page.
     */
    private List<HasPlanChargeChild> rows;

    public List<HasPlanChargeChild> getRows() {
        return rows;
    }

    public void setRows(List<HasPlanChargeChild> rows) {
        this.rows = rows;
    }
}
