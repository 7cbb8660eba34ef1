package com.welbera.cicada.business.appliance.recipe.domain;

import java.util.List;

/**
 * 一个餐次的菜肴。category：1 早餐、2 早点、4 午餐、8 午点、16 晚餐、32 晚点。
 */
public class RecipeItems {
    private int category;
    private List<Dishes> dishes;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<Dishes> getDishes() {
        return dishes;
    }

    public void setDishes(List<Dishes> dishes) {
        this.dishes = dishes;
    }
}
