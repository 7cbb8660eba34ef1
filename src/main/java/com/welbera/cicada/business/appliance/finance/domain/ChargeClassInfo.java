package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 班级收费统计列表（分页）
 */

public class ChargeClassInfo {
    /**
     * One page of rows (pageSize 10); may be null or empty past the last page.
     */
    private List<ChargeReport> rows;

    public List<ChargeReport> getRows() {
        return rows;
    }

    public void setRows(List<ChargeReport> rows) {
        this.rows = rows;
    }
}
