package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 一张出入库单：日期、单号、类型、金额（分）及所含物品。
 */
public class IncomeOutInventoryDetailInfo {
    private Long entryDate;//出入库日期
    /**
     * 1 出库，其他 入库
     */
    private int inOutStatus;
    private String typeName;//出入库类型
    private String code;//单号
    private Double totalPrice;//金额，单位分
    private List<GoodsHistoryList> goodsHistoryList;

    public Long getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Long entryDate) {
        this.entryDate = entryDate;
    }

    public int getInOutStatus() {
        return inOutStatus;
    }

    public void setInOutStatus(int inOutStatus) {
        this.inOutStatus = inOutStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<GoodsHistoryList> getGoodsHistoryList() {
        return goodsHistoryList;
    }

    public void setGoodsHistoryList(List<GoodsHistoryList> goodsHistoryList) {
        this.goodsHistoryList = goodsHistoryList;
    }
}
