/*
 * Two order kinds, each holding a string equal to its constant's name, which getOrderType returns
 * for comparisons.
 */
package com.welbera.cicada.business.myorder.domain;

/**
 * 订单类型
 */
public enum OrderTypeEnum {
    VIP_ORDER("VIP_ORDER"),
    PAY_ORDER("PAY_ORDER");

    String orderType;

    OrderTypeEnum(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }
}
