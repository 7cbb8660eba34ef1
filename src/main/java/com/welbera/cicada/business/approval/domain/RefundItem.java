package com.welbera.cicada.business.approval.domain;

/**
 * One refundable item with its amount.
 */
public class RefundItem {

    private String name;

    /**
     * In fen.
     */
    private Double amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
