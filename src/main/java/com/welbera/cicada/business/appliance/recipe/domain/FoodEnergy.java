/*
 * Holds four Double energy values and a String array, each with a plain getter and setter. The
 * Double fields are boxed, so an unset one reads as null, and unboxing that null into a double
 * throws NullPointerException.
 */
package com.welbera.cicada.business.appliance.recipe.domain;

public class FoodEnergy {
    private Double qtzwEnergy;
    private Double dwspEnergy;
    private Double glspEnergy;
    private Double dlspEnergy;
    private String[] content1;

    public Double getDwspEnergy() {
        return dwspEnergy;
    }

    public void setDwspEnergy(Double dwspEnergy) {
        this.dwspEnergy = dwspEnergy;
    }

    /**
     * Returns the array itself, so writes to its elements change this object.
     */
    public String[] getContent1() {
        return content1;
    }

    public void setContent1(String[] content1) {
        this.content1 = content1;
    }

    public Double getQtzwEnergy() {
        return qtzwEnergy;
    }

    public void setQtzwEnergy(Double qtzwEnergy) {
        this.qtzwEnergy = qtzwEnergy;
    }


    public Double getGlspEnergy() {
        return glspEnergy;
    }

    public void setGlspEnergy(Double glspEnergy) {
        this.glspEnergy = glspEnergy;
    }

    public Double getDlspEnergy() {
        return dlspEnergy;
    }

    public void setDlspEnergy(Double dlspEnergy) {
        this.dlspEnergy = dlspEnergy;
    }
}
