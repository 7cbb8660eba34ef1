package com.welbera.cicada.business.approval.domain;

/**
 * One line of a refund record, or one requested good of a purchase or requisition. A refund line
 * fills refundItem and count; a good fills name, count and, for purchases, price.
 */
public class RefundRecordInfo {

    private RefundItem refundItem;

    private String name;

    private Double count;

    /**
     * Unit price in fen.
     */
    private Double price;

    public RefundItem getRefundItem() {
        return refundItem;
    }

    public void setRefundItem(RefundItem refundItem) {
        this.refundItem = refundItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
