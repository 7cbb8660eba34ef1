package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 收入项目列表（分页）. The rows may include a "合计" row, which the presenter drops.
 */

public class IncomeInfo {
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
