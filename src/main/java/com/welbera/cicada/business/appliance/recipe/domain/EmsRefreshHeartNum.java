package com.welbera.cicada.business.appliance.recipe.domain;

/**
 * recipe  heart success or cancle heart emsbus
 */

public class EmsRefreshHeartNum {
    /**
     * Count carried by this event; the class sets no range on it and stores any int as given.
     */
    public int size;
    public EmsRefreshHeartNum(int size){
        this.size = size;
    }
}
