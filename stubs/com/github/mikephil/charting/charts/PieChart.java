// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, which no registry
// serves): a small pie view with the members the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws the data set's entries as slices in the set's colours, clockwise from the rotation angle
 * (0 is three o'clock), each slice's angle being its share of the total. With the hole enabled a
 * translucent ring and a hole in the hole colour cover the middle. It draws no texts (no values,
 * entry labels, centre text, description or legend). A finger drag turns the pie when rotation is
 * enabled, and a tap raises the slice under it when highlight per tap is enabled.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<PieEntry> highlighted = new ArrayList<>();
    private final int touchSlop;

    private PieData data;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    /** Hole and ring sizes in percent of the pie's radius. */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    /** Share of each slice's angle drawn so far, 0 to 1, run by animateY. */
    private float phaseY = 1f;

    private float touchStartAngle;
    private float downX;
    private float downY;
    private boolean rotating;
    private long lastMoveTime;
    /** Degrees per millisecond of the last drag move, kept going after the finger lifts. */
    private float angularVelocity;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Kept for value texts, which this chart does not draw; slices always use shares. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Kept; this chart draws no centre text. */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Kept; this chart draws no entry labels. */
    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** 0 to 255. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = normalize(angle);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /**
     * Share of the turning speed kept per frame after a drag ends (0 stops at once, values near 1
     * spin on longer).
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted.clear();
        invalidate();
    }

    /** Raises the given slices by the data set's selection shift; null lowers them all. */
    public void highlightValues(PieEntry[] entries) {
        highlighted.clear();
        if (entries != null) {
            highlighted.addAll(Arrays.asList(entries));
        }
        invalidate();
    }

    /** Grows the slices from nothing to their full angles over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float total(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry entry : entries) {
            sum += Math.abs(entry.getValue());
        }
        return sum;
    }

    private float radius() {
        float shift = data == null ? 0f : dp(data.getDataSet().getSelectionShift());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(width, height) / 2f - shift);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total(entries);
        float radius = radius();
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float cx = centerX();
        float cy = centerY();
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phaseY;
            float dx = 0f;
            float dy = 0f;
            if (highlighted.contains(entry)) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float shift = dp(set.getSelectionShift());
                dx = (float) Math.cos(middle) * shift;
                dy = (float) Math.sin(middle) * shift;
            }
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            paint.setColor(set.getColor(i));
            boolean split = entries.size() > 1 && sweep > gap;
            canvas.drawArc(oval, split ? angle + gap / 2f : angle, split ? sweep - gap : sweep,
                    true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || (!rotationEnabled && !highlightPerTap)) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(decelerate);
                angularVelocity = 0f;
                downX = x;
                downY = y;
                rotating = false;
                touchStartAngle = angleAt(x, y) - rotationAngle;
                lastMoveTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && (rotating
                        || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    if (!rotating) {
                        rotating = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    float before = rotationAngle;
                    rotationAngle = normalize(angleAt(x, y) - touchStartAngle);
                    long elapsed = Math.max(1L, event.getEventTime() - lastMoveTime);
                    angularVelocity = signedDelta(before, rotationAngle) / elapsed;
                    lastMoveTime = event.getEventTime();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    if (angularVelocity != 0f && dragDecelerationFrictionCoef > 0f) {
                        postOnAnimation(decelerate);
                    }
                } else if (highlightPerTap) {
                    toggleHighlight(entryAt(x, y));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Keeps the pie turning after a drag, slower each frame by the friction coefficient. */
    private final Runnable decelerate = new Runnable() {
        private static final long FRAME_MS = 16L;

        @Override
        public void run() {
            angularVelocity *= dragDecelerationFrictionCoef;
            if (Math.abs(angularVelocity) < 0.001f) {
                angularVelocity = 0f;
                return;
            }
            rotationAngle = normalize(rotationAngle + angularVelocity * FRAME_MS);
            invalidate();
            postOnAnimation(this);
        }
    };

    private void toggleHighlight(PieEntry entry) {
        if (entry == null || !highlighted.remove(entry)) {
            highlighted.clear();
            if (entry != null) {
                highlighted.add(entry);
            }
        }
        invalidate();
    }

    /** The slice under the point, or null outside the ring between the hole and the edge. */
    private PieEntry entryAt(float x, float y) {
        float radius = radius();
        double distance = Math.hypot(x - centerX(), y - centerY());
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return null;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = total(entries);
        float angle = normalize(angleAt(x, y) - rotationAngle);
        float start = 0f;
        for (PieEntry entry : entries) {
            start += Math.abs(entry.getValue()) / total * 360f * phaseY;
            if (angle < start) {
                return entry;
            }
        }
        return null;
    }

    /** Angle of the point around the centre, degrees clockwise from three o'clock. */
    private float angleAt(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX())));
    }

    private static float normalize(float angle) {
        float result = angle % 360f;
        return result < 0f ? result + 360f : result;
    }

    /** The shortest turn from one angle to another, -180 to 180 degrees. */
    private static float signedDelta(float from, float to) {
        float delta = normalize(to - from);
        return delta > 180f ? delta - 360f : delta;
    }
}
