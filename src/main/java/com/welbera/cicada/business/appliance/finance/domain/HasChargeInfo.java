/*
 * Describes one child's generated charge: three times held as Long values, the current amount, the
 * child's name and the list of ChargeItem entries it includes. It is a plain holder, and the
 * setters store references as given. The list passed to setChargeDetailJoin is therefore the same
 * object that getChargeDetailJoin returns, and edits made through either reference are shared.
 */
package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 已生成幼儿缴费信息
 */

public class HasChargeInfo {
    /**
     private field
     **/
    private Long chaAlarmDate;//提醒时间
    private Long chaChargeDate;//截止时间
    private Long chaEffectDate;//生效时间
    private Double chaMoney;//当前缴费金额
    private String chaStuName;//幼儿姓名
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<ChargeItem> chargeDetailJoin;//包含收费项目
    /**
     * getter setter
     * **/
    public Long getChaAlarmDate() {
        return chaAlarmDate;
    }

    public void setChaAlarmDate(Long chaAlarmDate) {
        this.chaAlarmDate = chaAlarmDate;
    }

    public Long getChaChargeDate() {
        return chaChargeDate;
    }

    public void setChaChargeDate(Long chaChargeDate) {
        this.chaChargeDate = chaChargeDate;
    }

    public Long getChaEffectDate() {
        return chaEffectDate;
    }

    public void setChaEffectDate(Long chaEffectDate) {
        this.chaEffectDate = chaEffectDate;
    }

    public Double getChaMoney() {
        return chaMoney;
    }

    public void setChaMoney(Double chaMoney) {
        this.chaMoney = chaMoney;
    }

    public String getChaStuName() {
        return chaStuName;
    }

    public void setChaStuName(String chaStuName) {
        this.chaStuName = chaStuName;
    }

    public List<ChargeItem> getChargeDetailJoin() {
        return chargeDetailJoin;
    }

    public void setChargeDetailJoin(List<ChargeItem> chargeDetailJoin) {
        this.chargeDetailJoin = chargeDetailJoin;
    }
}
