/*
 * Callbacks for the recipe list screen: getRecipeListSuccess delivers RecipeInfo items, and Faild
 * signals failure without data.
 */
package com.welbera.cicada.business.appliance.recipe.view;

import com.welbera.cicada.business.appliance.recipe.domain.RecipeInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

/**
 * 食谱列表
 */

public interface RecipeListView extends IBaseView {
    void getRecipeListSuccess(List<RecipeInfo> list);
    void Faild();

}
