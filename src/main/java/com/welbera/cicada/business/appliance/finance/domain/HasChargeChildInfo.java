package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 已缴费幼儿列表（分页）
 */

public class HasChargeChildInfo {
    /**
     * One page of rows (pageSize 10); may be null or empty past the last page.
     */
    private List<HasChargeInfo> rows;

    public List<HasChargeInfo> getRows() {
        return rows;
    }

    public void setRows(List<HasChargeInfo> rows) {
        this.rows = rows;
    }
}
