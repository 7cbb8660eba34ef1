package com.welbera.cicada.business.paymentRemind.domain;

/**
 * One charge item of an unpaid order, for example a term's tuition.
 */
public class PaymentItem {

    private String name;

    /**
     * In fen: 12345 stands for 123.45 yuan.
     */
    private Long price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
