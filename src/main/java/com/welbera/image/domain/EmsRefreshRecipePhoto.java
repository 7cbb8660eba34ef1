/*
 * Wraps a list of strings, storing the caller's list itself rather than a copy.
 */
package com.welbera.image.domain;

import java.util.ArrayList;

public class EmsRefreshRecipePhoto {
    public ArrayList<String> list;

    public EmsRefreshRecipePhoto(ArrayList<String> imageList) {
        list = imageList;
    }
}
