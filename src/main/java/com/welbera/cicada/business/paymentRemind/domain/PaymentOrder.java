package com.welbera.cicada.business.paymentRemind.domain;

import java.util.List;

/**
 * One unpaid order (a charge plan) of a child, with its items.
 */
public class PaymentOrder {

    /**
     * 订单号
     */
    private String planNum;

    /**
     * Total of the order in fen.
     */
    private long price;

    /**
     * Creation time, epoch milliseconds.
     */
    private long createDate;

    private List<PaymentItem> detail;

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public List<PaymentItem> getDetail() {
        return detail;
    }

    public void setDetail(List<PaymentItem> detail) {
        this.detail = detail;
    }
}
