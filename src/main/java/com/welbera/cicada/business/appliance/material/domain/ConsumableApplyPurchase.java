package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 申领单（使用申请）列表，一页 10 条；rows may be null or empty past the last page.
 */
public class ConsumableApplyPurchase {
    private List<ConsumableApplyPurchaseInfo> rows;

    public List<ConsumableApplyPurchaseInfo> getRows() {
        return rows;
    }

    public void setRows(List<ConsumableApplyPurchaseInfo> rows) {
        this.rows = rows;
    }
}
