/*
 * Pairs two strings, keyName and materialName, each with a plain getter and setter; both are null
 * until set, and nothing checks their values.
 */
package com.welbera.cicada.business.appliance.recipe.domain;

public class MaterialInfo {
    private String keyName;
    private String materialName;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
