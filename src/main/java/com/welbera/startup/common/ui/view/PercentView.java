package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.welbera.cicada.R;

/**
 * Ring chart of one rate (full attendance, for instance): the share is filled clockwise from the
 * top and written in the middle, such as "85.5%".
 */
public class PercentView extends View {

    private float percent;
    private String percentText = "0%";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.startup_divider));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.startup_blue));
        textPaint.setColor(getResources().getColor(R.color.startup_text_dark));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Sets the rate as the server sends it, a number of percent such as "85.5" (a trailing "%" is
     * allowed). Missing or unreadable text shows 0%.
     */
    public void setCurrentPercent(String currentPercent) {
        float value = 0f;
        String text = currentPercent == null ? "" : currentPercent.trim();
        if (text.endsWith("%")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                value = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                text = "";
            }
        }
        percent = Math.max(0f, Math.min(value, 100f));
        percentText = (TextUtils.isEmpty(text) ? "0" : text) + "%";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (percent > 0) {
            canvas.drawArc(oval, -90, 360 * percent / 100f, false, progressPaint);
        }
        // The text takes about a fifth of the ring's size.
        textPaint.setTextSize(Math.max(1f, size / 5));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(percentText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
