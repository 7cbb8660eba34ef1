package com.welbera.cicada.business.appliance.recipe.domain;

import java.util.List;

/**
 * 一道菜：名称、重量（克，按服务端给的文字显示）及所用食材。
 */
public class Dishes {
    private String name;
    private String weight;
    private List<Foods> foods;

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

    public List<Foods> getFoods() {
        return foods;
    }

    public void setFoods(List<Foods> foods) {
        this.foods = foods;
    }
}
