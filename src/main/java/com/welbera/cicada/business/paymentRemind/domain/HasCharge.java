package com.welbera.cicada.business.paymentRemind.domain;

import java.util.List;

/**
 * One page of a class's paid charges; rows stays null when the answer has none.
 */
public class HasCharge {

    private List<ChargeMainDto> rows;

    public List<ChargeMainDto> getRows() {
        return rows;
    }

    public void setRows(List<ChargeMainDto> rows) {
        this.rows = rows;
    }
}
