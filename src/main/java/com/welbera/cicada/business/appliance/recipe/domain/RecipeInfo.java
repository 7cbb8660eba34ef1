package com.welbera.cicada.business.appliance.recipe.domain;

/**
 * 食谱列表的一项。time is the day the recipe is for and sendTime when it was published, both in
 * milliseconds and null or 0 when unset.
 */
public class RecipeInfo {
    private Long id;
    private String recipeName;
    private String description;
    private String firstPic;//第一张图片
    private String makerName;//创建人
    private Long time;//使用时间
    private Long sendTime;//发布时间
    /**
     * 1 带量食谱，其他 简易食谱
     */
    private int recipeType;
    private int stapleCount;//菜谱数
    private int praiseCount;//爱心数

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public int getRecipeType() {
        return recipeType;
    }

    public void setRecipeType(int recipeType) {
        this.recipeType = recipeType;
    }

    public int getStapleCount() {
        return stapleCount;
    }

    public void setStapleCount(int stapleCount) {
        this.stapleCount = stapleCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
