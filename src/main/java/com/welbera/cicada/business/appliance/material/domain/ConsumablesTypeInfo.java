package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 物品分类树的根（“全部”）及其一级分类。
 */
public class ConsumablesTypeInfo {
    private String code;
    private String name;
    private List<ConsumablesType> childInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConsumablesType> getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(List<ConsumablesType> childInfo) {
        this.childInfo = childInfo;
    }
}
