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
 * Round progress indicator of a download: a ring that fills clockwise from the top, with the
 * percentage in the middle. When the percentage reaches 100 the listener is told once.
 */
public class CircleView extends View {

    public interface OnProgressCompleteListener {
        /**
         * @param progress the percentage that completed the ring (100 or more)
         */
        void onComplete(float progress);
    }

    private static final float MAX = 100f;

    private float precent;
    private boolean completed;
    private OnProgressCompleteListener onProgressListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.startup_divider));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.startup_blue));
        textPaint.setColor(getResources().getColor(R.color.startup_white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setOnProgressListener(OnProgressCompleteListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Sets the percentage, 0 to 100. Reaching 100 tells the listener, once until the percentage
     * drops again.
     */
    public void setPrecent(float precent) {
        this.precent = Math.max(0f, precent);
        invalidate();
        if (this.precent >= MAX) {
            if (!completed) {
                completed = true;
                if (onProgressListener != null) {
                    onProgressListener.onComplete(this.precent);
                }
            }
        } else {
            completed = false;
        }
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
        canvas.drawArc(oval, -90, 360 * Math.min(precent, MAX) / MAX, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText((int) Math.min(precent, MAX) + "%", getWidth() / 2f,
                getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
