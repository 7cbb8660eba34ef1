package com.welbera.cicada.business.appliance.salary.domain;

import java.util.List;

/**
 * 一个月的工资明细：实发金额及各项目。Amounts are in fen (1/100 yuan).
 */
public class SalaryDetail {
    private Double finalMoney;//实发工资
    private List<SalaryDetailListItem> items;

    public Double getFinalMoney() {
        return finalMoney;
    }

    public void setFinalMoney(Double finalMoney) {
        this.finalMoney = finalMoney;
    }

    public List<SalaryDetailListItem> getItems() {
        return items;
    }

    public void setItems(List<SalaryDetailListItem> items) {
        this.items = items;
    }
}
