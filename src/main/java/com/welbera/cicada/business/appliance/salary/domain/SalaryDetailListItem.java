package com.welbera.cicada.business.appliance.salary.domain;

/**
 * 工资的一个项目；money is in fen and negative for a deduction.
 */
public class SalaryDetailListItem {
    private String itemName;
    private Double money;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
