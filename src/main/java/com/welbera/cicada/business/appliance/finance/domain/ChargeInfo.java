package com.welbera.cicada.business.appliance.finance.domain;

import java.util.List;

/**
 * 收费信息对象
 */

public class ChargeInfo {
    /**
     * Each entry is one charge type in this summary; the list may be null when no detail was set,
     * and callers read it without a copy.
     */
    private List<ChargeType> detail;
    /**
     * Float while the report classes use Double, so this field holds less precision than the other
     * money fields.
     */
    private Float onlineSavingMoney;//线上储值累计金额
    private Float offlineSavingMoney;//线下储值累计金额
    /**
     getter setter
     **/
    public List<ChargeType> getDetail() {
        return detail;
    }

    public void setDetail(List<ChargeType> detail) {
        this.detail = detail;
    }

    public Float getOnlineSavingMoney() {
        return onlineSavingMoney;
    }

    public void setOnlineSavingMoney(Float onlineSavingMoney) {
        this.onlineSavingMoney = onlineSavingMoney;
    }

    public Float getOfflineSavingMoney() {
        return offlineSavingMoney;
    }

    public void setOfflineSavingMoney(Float offlineSavingMoney) {
        this.offlineSavingMoney = offlineSavingMoney;
    }
}
