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
     * Double, like the report classes' money fields, so large totals keep their cents.
     */
    private Double onlineSavingMoney;//线上储值累计金额
    private Double offlineSavingMoney;//线下储值累计金额
    /**
     getter setter
     **/
    public List<ChargeType> getDetail() {
        return detail;
    }

    public void setDetail(List<ChargeType> detail) {
        this.detail = detail;
    }

    public Double getOnlineSavingMoney() {
        return onlineSavingMoney;
    }

    public void setOnlineSavingMoney(Double onlineSavingMoney) {
        this.onlineSavingMoney = onlineSavingMoney;
    }

    public Double getOfflineSavingMoney() {
        return offlineSavingMoney;
    }

    public void setOfflineSavingMoney(Double offlineSavingMoney) {
        this.offlineSavingMoney = offlineSavingMoney;
    }
}
