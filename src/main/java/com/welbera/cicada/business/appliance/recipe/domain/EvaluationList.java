package com.welbera.cicada.business.appliance.recipe.domain;

/**
 * 营养评价建议里的一种食物。
 */
public class EvaluationList {
    private String foodName;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }
}
