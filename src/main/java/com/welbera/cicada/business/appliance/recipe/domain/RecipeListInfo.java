package com.welbera.cicada.business.appliance.recipe.domain;

import java.util.List;

/**
 * 保存的食谱列表
 */
public class RecipeListInfo {
    private List<RecipeInfo> rows;

    public List<RecipeInfo> getRows() {
        return rows;
    }

    public void setRows(List<RecipeInfo> rows) {
        this.rows = rows;
    }
}
