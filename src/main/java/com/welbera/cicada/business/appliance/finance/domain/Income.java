/*
 * Holds one income line: an item id and name, an amount and a percent, all boxed and null until
 * set.
 */
package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 收入
 */

public class Income {
    private Double amount;
    private Long incomeItemId;
    private String itemName;
    /**
     * Nothing here ties percent to amount; the setter stores whatever value it receives without
     * checking it.
     */
    private Double percent;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getIncomeItemId() {
        return incomeItemId;
    }

    public void setIncomeItemId(Long incomeItemId) {
        this.incomeItemId = incomeItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }
}
