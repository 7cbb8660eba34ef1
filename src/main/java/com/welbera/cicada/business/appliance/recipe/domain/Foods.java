package com.welbera.cicada.business.appliance.recipe.domain;

/**
 * 一种食材：名称与重量（克，按服务端给的文字显示）。
 */
public class Foods {
    private String name;
    private String weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
