package com.welbera.cicada.business.appliance.enchashment.domain;

import java.util.List;

/**
 * 一页提现记录；rows may be null or empty past the last page.
 */
public class PayRecordInfo {
    private List<PayRecord> rows;

    public List<PayRecord> getRows() {
        return rows;
    }

    public void setRows(List<PayRecord> rows) {
        this.rows = rows;
    }
}
