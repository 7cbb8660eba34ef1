/*
 * Callbacks for the recipe detail screen. It receives detail and evaluation objects of the same
 * types that RecipeModel's getRecipeDetail and getEvaluations emit. It also receives success
 * signals for praise, revoke, picture upload and publish, and a flag for the praise button.
 */
package com.welbera.cicada.business.appliance.recipe.view;

import com.welbera.cicada.business.appliance.recipe.domain.EnergyAnalyes;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeDetail;
import com.welbera.startup.common.ui.activity.IBaseView;

import java.util.List;

public interface RecipeDetailView extends IBaseView {
    /**
     * 获取食谱详情
     * @param recipeDetail
     */
    void getMaterialSuccess(RecipeDetail recipeDetail);

    /**
     * 获取评价
     * @param energyAnalyes
     */
    void getEvaluationsSuccess(EnergyAnalyes energyAnalyes);

    /**
     * 点赞成功
     */
    void paraisSuccess();

    /**
     * 撤回食谱成功
     */
    void revokeRecipeSuccess();

    /**
     * 是否显示点赞按钮
     * @param isShow
     */
    void showCanParais(boolean isShow);

    /**
     * 上传图片成功
     * @param result
     */
    void uploadPicFileSuccess(List<String> result);

    /**
     * 发布食谱成功
     */
    void publishRecipeSuccess();
}
