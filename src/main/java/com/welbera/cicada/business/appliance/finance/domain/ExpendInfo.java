package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 支出项目列表（分页）. Expense rows share the Income shape and may include a "合计" row.
 */

public class ExpendInfo {
    /**
     * One page of rows (pageSize 10); may be null or empty past the last page.
     */
    private List<Income> rows;

    public List<Income> getRows() {
        return rows;
    }

    public void setRows(List<Income> rows) {
        this.rows = rows;
    }
}
