package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.welbera.cicada.R;

/**
 * Round "skip" button of the splash screen: a ring that closes one degree per
 * {@link #incrementProgress()} call, around the word 跳过. The increments may come from any
 * thread, such as a timer's.
 */
public class ProgressWheel extends View {

    private static final int FULL = 360;

    private volatile int progress;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final String text;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(0x66000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.startup_blue));
        textPaint.setColor(getResources().getColor(R.color.startup_white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        text = context.getString(R.string.startup_skip);
        setClickable(true);
    }

    /**
     * Adds one degree to the ring, up to a full circle.
     */
    public void incrementProgress() {
        if (progress < FULL) {
            progress++;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(oval, trackPaint);
        canvas.drawArc(oval, -90, progress, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
