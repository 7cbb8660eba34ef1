package com.welbera.cicada.business.appliance.recipe.domain;

/**
 * 餐次（早餐、早点、午餐……）及其在选择框中是否选中。
 */
public class RecipeType {
    private String recipeName;
    private boolean selected;

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
