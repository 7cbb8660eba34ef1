package com.welbera.cicada.business.appliance.recipe.domain;

import java.util.List;

/**
 * 发布食谱时录入的一道菜肴及其食材。keyName is the row label ("菜肴").
 */
public class DishInfo {
    private String keyName;
    private String dishName;
    private List<MaterialInfo> materialList;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public List<MaterialInfo> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialInfo> materialList) {
        this.materialList = materialList;
    }
}
