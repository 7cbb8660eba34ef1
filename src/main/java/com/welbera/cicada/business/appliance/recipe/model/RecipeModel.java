/*
 * Declares the recipe endpoints for Retrofit, each returning an RxJava Observable of the parsed
 * response body. The POST methods send a Request object as the body through the configured
 * converter, and the two GET methods take no arguments. Most calls answer with NotifyStatus, while
 * the list, evaluation and detail calls answer with RecipeListInfo, EnergyAnalyes and
 * RecipeDetail. The leading slash makes each path resolve from the host root rather than under any
 * path in the base URL.
 */
package com.welbera.cicada.business.appliance.recipe.model;

import com.welbera.cicada.business.appliance.recipe.domain.EnergyAnalyes;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeDetail;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeListInfo;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.startup.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Method names need not match the paths: revokeRecipe posts to withdrawRecipe and uploadPicture
 * posts to setPicture. With Retrofit's Rx adapter, a request is sent only when the returned
 * Observable is subscribed.
 */
public interface RecipeModel {

    //创建一个简单食谱
    @POST("/kidscare/app/diet/recipe/createSimpleRecipe")
    Observable<NotifyStatus> createSimpleRecipe(@Body Request request);

    //判断当前学校是否属于饭菜议学校
    @GET("/kidscare/app/diet/recipe/isDietSchool")
    Observable<NotifyStatus> isDietSchool();

    //获取保存的食谱列表
    @GET("/kidscare/app/diet/recipe/getRecipes")
    Observable<RecipeListInfo> getRecipeList();

    //获取评价
    @POST("/kidscare/app/diet/recipe/getEvaluations")
    Observable<EnergyAnalyes> getEvaluations(@Body Request request);

    //获取食谱详情
    @POST("/kidscare/app/diet/recipe/recipeDetail")
    Observable<RecipeDetail> getRecipeDetail(@Body Request request);

    //给食谱点赞
    @POST("/kidscare/app/diet/recipe/praise")
    Observable<NotifyStatus> praise(@Body Request request);

    //移除点赞
    @POST("/kidscare/app/diet/recipe/unPraise")
    Observable<NotifyStatus> unPraise(@Body Request request);

    //撤回食谱
    @POST("/kidscare/app/diet/recipe/withdrawRecipe")
    Observable<NotifyStatus> revokeRecipe(@Body Request request);

    //上传图片
    @POST("/kidscare/app/diet/recipe/setPicture")
    Observable<NotifyStatus> uploadPicture(@Body Request request);

    //发布食谱
    @POST("/kidscare/app/diet/recipe/publishRecipe")
    Observable<NotifyStatus> publishRecipe(@Body Request request);

}
