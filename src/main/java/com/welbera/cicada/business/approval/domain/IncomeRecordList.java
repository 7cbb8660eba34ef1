/*
 * Holds one amount together with two IncomeItem references, incomeItem and paymentItem, as a
 * mutable bean whose fields start null and are set independently.
 */
package com.welbera.cicada.business.approval.domain;

public class IncomeRecordList {

    private Double amount;

    private IncomeItem incomeItem;

    /**
     * Same type as incomeItem, but a separate reference; setting one leaves the other null until
     * set.
     */
    private IncomeItem paymentItem;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public IncomeItem getIncomeItem() {
        return incomeItem;
    }

    public void setIncomeItem(IncomeItem incomeItem) {
        this.incomeItem = incomeItem;
    }

    public IncomeItem getPaymentItem() {
        return paymentItem;
    }

    public void setPaymentItem(IncomeItem paymentItem) {
        this.paymentItem = paymentItem;
    }
}
