package com.welbera.cicada.business.appliance.recipe.domain;

import com.welbera.cicada.business.contact.domain.ContextUserInfo;

import java.util.List;

/**
 * 食谱详情：名称、日期、图片、点赞的人及各餐次的菜肴。
 */
public class RecipeDetail {
    private String recipeName;
    private Long time;//使用时间
    private int praiseCount;//爱心数
    private List<String> pictures;
    private List<ContextUserInfo> praiseUsers;//点赞的人
    private List<RecipeItems> recipeItems;//各餐次

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<ContextUserInfo> getPraiseUsers() {
        return praiseUsers;
    }

    public void setPraiseUsers(List<ContextUserInfo> praiseUsers) {
        this.praiseUsers = praiseUsers;
    }

    public List<RecipeItems> getRecipeItems() {
        return recipeItems;
    }

    public void setRecipeItems(List<RecipeItems> recipeItems) {
        this.recipeItems = recipeItems;
    }
}
