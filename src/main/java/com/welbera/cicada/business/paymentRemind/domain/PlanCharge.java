package com.welbera.cicada.business.paymentRemind.domain;

import java.util.List;

/**
 * One page of a class's unpaid charge plans, with the total number of records over all pages.
 */
public class PlanCharge {

    /**
     * Total number of unpaid records, not the size of this page; null when the answer omits it.
     */
    private Integer records;

    private List<PlanChargeMainDto> rows;

    public Integer getRecords() {
        return records;
    }

    public void setRecords(Integer records) {
        this.records = records;
    }

    public List<PlanChargeMainDto> getRows() {
        return rows;
    }

    public void setRows(List<PlanChargeMainDto> rows) {
        this.rows = rows;
    }
}
