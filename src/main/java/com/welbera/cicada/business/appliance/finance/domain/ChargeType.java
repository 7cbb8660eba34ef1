package com.welbera.cicada.business.appliance.finance.domain;

/**
 * 收费方式占比
 */

public class ChargeType {
    /**
     * 1 现金, 2 POS, 3 银行, 4 微信, 5 支付宝, 7 支付宝教育缴费, 8 微信教育缴费, 9 学费分期,
     * 20 中国银行, 21 中国银行微信, 22 中国银行支付宝
     */
    private Integer payType;
    private Float percent;//占比，小数（0.256 即 25.6%）

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Float getPercent() {
        return percent;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }
}
