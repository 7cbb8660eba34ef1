package com.welbera.cicada.business.contact_addteacher_child.domain;

/**
 * An attendance card number, as sent with a child's data.
 */
public class CardNumber {

    /**
     * 卡号
     */
    private String number;

    public CardNumber() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
