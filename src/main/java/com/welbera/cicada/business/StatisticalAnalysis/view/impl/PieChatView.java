package com.welbera.cicada.business.StatisticalAnalysis.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welbera.cicada.business.StatisticalAnalysis.domain.PieBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Donut chart of the analysis cards: one slice per PieBean in the bean's colour, clockwise from
 * the top, between an outer and an inner radius given in pixels. The ring is the view's largest
 * circle, so the view is sized to the outer diameter by its user. It draws no texts and does not
 * turn or react to taps.
 */
public class PieChatView extends PieChart {

    private static final int ANIMATION_DURATION = 800;

    private int outerRadius;
    private int innerRadius;

    public PieChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        setUsePercentValues(true);
        setDrawCenterText(false);
        setDrawEntryLabels(false);
        setDrawHoleEnabled(true);
        setHoleColor(Color.WHITE);
        setTransparentCircleColor(Color.WHITE);
        setTransparentCircleAlpha(0);
        setRotationEnabled(false);
        setHighlightPerTapEnabled(false);
    }

    public int getOuterRadius() {
        return outerRadius;
    }

    public void setOuterRadius(int outerRadius) {
        this.outerRadius = outerRadius;
        updateHole();
    }

    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
        updateHole();
    }

    /**
     * The hole is given to the chart as a share of the outer radius: 160 of 240 is 66.7%.
     */
    private void updateHole() {
        float percent = outerRadius > 0 ? Math.min(100f, innerRadius * 100f / outerRadius) : 0f;
        setHoleRadius(percent);
        setTransparentCircleRadius(percent);
        invalidate();
    }

    /**
     * Shows the beans, each slice sized by its share of the values' sum, and grows them in.
     */
    public void setDatas(List<PieBean> pieBeanList) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (pieBeanList != null) {
            for (PieBean pieBean : pieBeanList) {
                entries.add(new PieEntry(pieBean.getValue(), "", pieBean));
                colors.add(pieBean.getColor());
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        if (!colors.isEmpty()) {
            dataSet.setColors(colors);
        }
        dataSet.setSliceSpace(0f);
        // No slice ever moves out, so the ring fills the outer radius.
        dataSet.setSelectionShift(0f);
        dataSet.setDrawIcons(false);
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        setData(data);
        animateY(ANIMATION_DURATION, Easing.EasingOption.EaseInOutQuad);
    }
}
