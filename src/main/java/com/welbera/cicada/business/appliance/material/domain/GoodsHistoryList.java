package com.welbera.cicada.business.appliance.material.domain;

/**
 * 出入库单里的一种物品：名称、数量、金额（分）。
 */
public class GoodsHistoryList {
    private String name;
    private Double count;
    private Double totalPrice;//金额，单位分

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

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
