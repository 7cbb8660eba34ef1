package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

/**
 * 物品分类树的一个节点；code "0" 表示不分类。childInfo may be null or empty for a leaf.
 */
public class ConsumablesType {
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
