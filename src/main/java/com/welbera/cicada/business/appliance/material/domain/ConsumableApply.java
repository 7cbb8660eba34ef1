package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 领用（归还）统计列表；rows may be null or empty past the last page.
 */
public class ConsumableApply {
    private List<ConsumableApplyInfo> rows;

    public List<ConsumableApplyInfo> getRows() {
        return rows;
    }

    public void setRows(List<ConsumableApplyInfo> rows) {
        this.rows = rows;
    }
}
