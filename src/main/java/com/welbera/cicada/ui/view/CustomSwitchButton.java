package com.welbera.cicada.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welbera.cicada.R;

/**
 * On/off switch drawn as a rounded track (blue when on, grey when off) with a white knob at the
 * matching end. A tap flips it and tells the OnSwitchChangeListener; setSwitchOn changes it
 * quietly, for showing a stored state.
 */
public class CustomSwitchButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    private final int knobColor;

    private boolean switchOn;
    private OnSwitchChangeListener onSwitchChangeListener;

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = getResources().getColor(R.color.startup_blue);
        offColor = getResources().getColor(R.color.startup_divider);
        knobColor = getResources().getColor(R.color.startup_white);
        setOnClickListener(this);
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
        invalidate();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    @Override
    public void onClick(View v) {
        setSwitchOn(!switchOn);
        if (onSwitchChangeListener != null) {
            onSwitchChangeListener.onSwitchChanged(this, switchOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;
        paint.setColor(switchOn ? onColor : offColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobRadius = radius - Math.max(1f, radius / 8);
        float cx = switchOn ? track.right - radius : track.left + radius;
        paint.setColor(knobColor);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
    }

    /**
     * Told after each tap, with the new state.
     */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(View switchButton, boolean isOpen);
    }
}
