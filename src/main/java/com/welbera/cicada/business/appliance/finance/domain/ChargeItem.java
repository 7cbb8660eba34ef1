/*
 * Holds a single name string for a charge item; HasChargeInfo keeps a list of these in
 * chargeDetailJoin.
 */
package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 收费项目对象
 */

public class ChargeItem {
    private String chaName;

    /**
     getter setter
     **/
    public String getChaName() {
        return chaName;
    }

    public void setChaName(String chaName) {
        this.chaName = chaName;
    }
}
