package com.welbera.cicada.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welbera.cicada.R;

/**
 * Seek bar with two thumbs that pick a range of whole hours of a day, 0 to 24. The thumb nearer
 * the touch follows the finger, and a dragged thumb does not pass the other (they may meet). The listener
 * is told when the finger lifts, with the two values as Integers; setting the values from code
 * does not tell it.
 */
public class RangeSeekBar extends View {

    private static final int ABSOLUTE_MIN = 0;
    private static final int ABSOLUTE_MAX = 24;

    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private final int activeColor;
    private final int trackColor;
    private final int thumbColor;

    private int selectedMin = ABSOLUTE_MIN;
    private int selectedMax = ABSOLUTE_MAX;
    /**
     * The thumb being dragged: THUMB_MIN, THUMB_MAX or 0 for none.
     */
    private int pressedThumb;
    private OnRangeSeekBarChangeListener<Integer> listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        activeColor = getResources().getColor(R.color.startup_blue);
        trackColor = getResources().getColor(R.color.startup_divider);
        thumbColor = getResources().getColor(R.color.startup_white);
    }

    /**
     * Moves the left thumb to the value rounded to a whole hour and kept within 0 to 24. The right
     * thumb moves along when it would be left of it, so values can be set in either order.
     */
    public void setSelectedMinValue(Number value) {
        selectedMin = clamp(Math.round(value.floatValue()));
        selectedMax = Math.max(selectedMax, selectedMin);
        invalidate();
    }

    /**
     * Moves the right thumb like setSelectedMinValue the left one; the left thumb moves along when
     * it would be right of it.
     */
    public void setSelectedMaxValue(Number value) {
        selectedMax = clamp(Math.round(value.floatValue()));
        selectedMin = Math.min(selectedMin, selectedMax);
        invalidate();
    }

    private static int clamp(int value) {
        return Math.max(ABSOLUTE_MIN, Math.min(ABSOLUTE_MAX, value));
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (thumbRadius * 2 + 8 * density) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        return trackLeft() + (trackRight() - trackLeft()) * (value - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN);
    }

    private int xToValue(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return ABSOLUTE_MIN;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return Math.round(ABSOLUTE_MIN + ratio * (ABSOLUTE_MAX - ABSOLUTE_MIN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float trackHalf = 2 * density;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        canvas.drawRect(trackLeft(), cy - trackHalf, trackRight(), cy + trackHalf, paint);
        paint.setColor(activeColor);
        canvas.drawRect(minX, cy - trackHalf, maxX, cy + trackHalf, paint);

        drawThumb(canvas, minX, cy);
        drawThumb(canvas, maxX, cy);
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(activeColor);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // When the thumbs meet, the side of the touch decides, so they can be pulled
                // apart again.
                if (toMin < toMax || (toMin == toMax && x < valueToX(selectedMin))) {
                    pressedThumb = THUMB_MIN;
                } else {
                    pressedThumb = THUMB_MAX;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent (the list of time rows) from taking the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    trackTouch(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) {
                    trackTouch(event.getX());
                    pressedThumb = 0;
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * A dragged thumb stops where it meets the other one.
     */
    private void trackTouch(float x) {
        if (THUMB_MIN == pressedThumb) {
            selectedMin = Math.min(xToValue(x), selectedMax);
        } else if (THUMB_MAX == pressedThumb) {
            selectedMax = Math.max(xToValue(x), selectedMin);
        }
        invalidate();
    }

    /**
     * Told when a drag ends, with the left and right values.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, T minValue, T maxValue);
    }
}
