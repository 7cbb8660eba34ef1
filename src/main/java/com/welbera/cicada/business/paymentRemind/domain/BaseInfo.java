package com.welbera.cicada.business.paymentRemind.domain;

import java.util.List;

/**
 * One page of the children whose payment succeeded; rows stays null when the answer has none.
 */
public class BaseInfo {

    private List<PaySuccessChildInfo> rows;

    public List<PaySuccessChildInfo> getRows() {
        return rows;
    }

    public void setRows(List<PaySuccessChildInfo> rows) {
        this.rows = rows;
    }
}
