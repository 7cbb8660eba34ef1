/*
 * Pairs an int type with a picture path, which the constructor stores unchanged as picPath.
 */
package com.welbera.cicada.business.appliance.recipe.domain;

public class EmsRefreshRecipePic {
    public int type;
    public String picPath;

    public EmsRefreshRecipePic(int type, String path) {
        this.type = type;
        this.picPath = path;
    }
}
