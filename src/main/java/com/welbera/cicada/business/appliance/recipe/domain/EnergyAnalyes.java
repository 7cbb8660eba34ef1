/*
 * Groups a list of NutritionFacts with one FoodEnergy. RecipeModel.getEvaluations emits this
 * object and RecipeDetailView.getEvaluationsSuccess receives it. Both fields are null until set,
 * and the getter returns the stored list itself.
 */
package com.welbera.cicada.business.appliance.recipe.domain;

import java.util.List;

public class EnergyAnalyes {
    private List<NutritionFacts> nutritionFacts;
    private FoodEnergy foodEnergy;

    public List<NutritionFacts> getNutritionFacts() {
        return nutritionFacts;
    }

    public void setNutritionFacts(List<NutritionFacts> nutritionFacts) {
        this.nutritionFacts = nutritionFacts;
    }

    public FoodEnergy getFoodEnergy() {
        return foodEnergy;
    }

    public void setFoodEnergy(FoodEnergy foodEnergy) {
        this.foodEnergy = foodEnergy;
    }
}
