package com.welbera.cicada.business.approval.domain;

/**
 * The income or payment item an amount of a record or budget is booked under.
 */
public class IncomeItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
