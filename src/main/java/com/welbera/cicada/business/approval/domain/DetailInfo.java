package com.welbera.cicada.business.approval.domain;

/**
 * One line of the approval detail screen, built by ApprovalPresenter: a label with either a text
 * value (top list) or an amount (bottom list).
 */
public class DetailInfo {

    private String key;

    private String value;

    /**
     * In fen; null when the line shows no amount.
     */
    private Double money;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
