/*
 * Callbacks for the create-recipe screen: creation success, the diet-school answer, the chosen
 * date text and the meal-type list.
 */
package com.welbera.cicada.business.appliance.recipe.view;

import com.welbera.cicada.business.appliance.recipe.domain.RecipeType;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface CreateRecipeView extends IBaseView {

    void createRecipeSuccess();

    void isDietSchool(boolean isDiet);

    /**
     * Receives the date as display text, which CreateRecipeFragment parses back with the
     * yyyy-MM-dd pattern.
     */
    void showChooseDate(String dateStamp);

    void showRecipeType(List<RecipeType> data);
}
