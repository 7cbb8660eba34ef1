/*
 * Holds one nutrient's evaluation as plain strings (id, name, evaluation text, percent, weight,
 * standard weight and remark) plus a list of EvaluationList entries. Each getter returns the field
 * as stored and each setter overwrites it, with no checks or conversions. EnergyAnalyes carries a
 * list of these objects.
 */
package com.welbera.cicada.business.appliance.recipe.domain;

import java.util.List;

public class NutritionFacts {
    private String nutrientId;
    private String nutrientName;
    private String nutrientEval;
    /**
     * The percent and both weights are kept as strings, so any arithmetic on them needs parsing
     * first, and like every field here they are null until set.
     */
    private String persent;
    private String weight;
    private String remark;
    private String standardWeight;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPersent() {
        return persent;
    }

    public void setPersent(String persent) {
        this.persent = persent;
    }

    public String getNutrientName() {
        return nutrientName;
    }

    public void setNutrientName(String nutrientName) {
        this.nutrientName = nutrientName;
    }

    public String getNutrientEval() {
        return nutrientEval;
    }

    public void setNutrientEval(String nutrientEval) {
        this.nutrientEval = nutrientEval;
    }

    public String getStandardWeight() {
        return standardWeight;
    }

    public void setStandardWeight(String standardWeight) {
        this.standardWeight = standardWeight;
    }

    public String getNutrientId() {
        return nutrientId;
    }

    public void setNutrientId(String nutrientId) {
        this.nutrientId = nutrientId;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<EvaluationList> getEvaluationAdviseVOList() {
        return evaluationAdviseVOList;
    }

    public void setEvaluationAdviseVOList(List<EvaluationList> evaluationAdviseVOList) {
        this.evaluationAdviseVOList = evaluationAdviseVOList;
    }

    /**
     * Declared after its accessors, but like the other fields it starts as null until the setter
     * runs.
     */
    private List<EvaluationList> evaluationAdviseVOList;
}
