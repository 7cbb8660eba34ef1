/*
 * Carries an int type; CreateRecipeFragment finishes its activity only when type is 3.
 */
package com.welbera.cicada.business.appliance.recipe.domain;

public class EmsRefreshRecipeList {
    public int type;

    public EmsRefreshRecipeList(int type) {
        this.type = type;
    }
}
