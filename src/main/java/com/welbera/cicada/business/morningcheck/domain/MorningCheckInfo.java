package com.welbera.cicada.business.morningcheck.domain;

import android.text.TextUtils;

/**
 * One child's morning check of one day: the measurements, the four observed states and the three
 * photos taken at the check. States are "0" for normal and any other code for abnormal; null
 * means not checked.
 */
public class MorningCheckInfo {

    /**
     * 体温, as text, for example "36.5".
     */
    private String temperature;

    /**
     * 身高, in centimetres.
     */
    private Double height;

    /**
     * 体重, in kilograms.
     */
    private Double weight;

    /**
     * 手足
     */
    private String handsState;

    /**
     * 口腔 (咽炎)
     */
    private String pharyngitisState;

    /**
     * 皮肤 (疱疹)
     */
    private String herpesState;

    /**
     * 指甲
     */
    private String nailsState;

    private String headImageUrl;

    private String oralImageUrl;

    private String handImageUrl;

    /**
     * True when the day has no check recorded at all: no measurement, no state and no photo.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(temperature) && height == null && weight == null
                && TextUtils.isEmpty(handsState) && TextUtils.isEmpty(pharyngitisState)
                && TextUtils.isEmpty(herpesState) && TextUtils.isEmpty(nailsState)
                && TextUtils.isEmpty(headImageUrl) && TextUtils.isEmpty(oralImageUrl)
                && TextUtils.isEmpty(handImageUrl);
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getHandsState() {
        return handsState;
    }

    public void setHandsState(String handsState) {
        this.handsState = handsState;
    }

    public String getPharyngitisState() {
        return pharyngitisState;
    }

    public void setPharyngitisState(String pharyngitisState) {
        this.pharyngitisState = pharyngitisState;
    }

    public String getHerpesState() {
        return herpesState;
    }

    public void setHerpesState(String herpesState) {
        this.herpesState = herpesState;
    }

    public String getNailsState() {
        return nailsState;
    }

    public void setNailsState(String nailsState) {
        this.nailsState = nailsState;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getOralImageUrl() {
        return oralImageUrl;
    }

    public void setOralImageUrl(String oralImageUrl) {
        this.oralImageUrl = oralImageUrl;
    }

    public String getHandImageUrl() {
        return handImageUrl;
    }

    public void setHandImageUrl(String handImageUrl) {
        this.handImageUrl = handImageUrl;
    }
}
