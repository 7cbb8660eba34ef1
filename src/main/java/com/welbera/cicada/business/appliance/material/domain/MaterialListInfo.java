package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 物品列表：易耗品、固定资产或库存统计（分页）。
 */
public class MaterialListInfo {
    private List<MaterialItem> rows;

    public List<MaterialItem> getRows() {
        return rows;
    }

    public void setRows(List<MaterialItem> rows) {
        this.rows = rows;
    }
}
