package com.welbera.cicada.business.StatisticalAnalysis.domain;

/**
 * 饼图的一块：数值与颜色。The chart sizes each slice by its share of the summed values.
 */
public class PieBean {
    private int value;
    private int color;//颜色值（ARGB），非资源id

    public PieBean(int value, int color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
