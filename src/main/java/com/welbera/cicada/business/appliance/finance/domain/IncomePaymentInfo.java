/*
 * Holds two boxed totals, income and payment, emitted by FinanceModel.getIncomeAndPayment. No
 * difference or balance is computed here, so callers must derive it themselves and handle nulls.
 */
package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 收入支出对象
 */

public class IncomePaymentInfo {
    private Double totalIncomeMoney;
    private Double totalPaymentMoney;

    public Double getTotalIncomeMoney() {
        return totalIncomeMoney;
    }

    public void setTotalIncomeMoney(Double totalIncomeMoney) {
        this.totalIncomeMoney = totalIncomeMoney;
    }

    public Double getTotalPaymentMoney() {
        return totalPaymentMoney;
    }

    public void setTotalPaymentMoney(Double totalPaymentMoney) {
        this.totalPaymentMoney = totalPaymentMoney;
    }
}
