package com.welbera.startup.common.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.welbera.cicada.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows a few items of its {@link NumericWheelAdapter} around the current
 * one, which sits in the middle row. Dragging or flinging turns it, and it always comes to rest
 * with an item in the middle. Every change of the current item is reported to the listeners
 * added with {@link #addChangingListener}.
 */
public class WheelView extends View {

    /** Number of rows shown. */
    private static final int VISIBLE_ITEMS = 5;

    /** Time the wheel takes to settle on the nearest item, in milliseconds. */
    private static final int JUSTIFY_DURATION = 200;

    /**
     * Text size of the items in pixels. Callers may set it before the wheel is shown; the row
     * height follows it.
     */
    public int TEXT_SIZE;

    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean isCyclic;
    private String label;
    private boolean isShowCenterRect = true;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** How far the items are moved down from their resting rows, in pixels. */
    private int scrollOffset;
    private final Scroller scroller;
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private boolean isTouching;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int centerColor;
    private final int otherColor;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        centerColor = getResources().getColor(R.color.startup_text_dark);
        otherColor = getResources().getColor(R.color.startup_text_gray);
        itemPaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(getResources().getColor(R.color.startup_divider));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Sets the items. The current index is kept, moved back to the last item if the new list is
     * shorter; this is not reported to the listeners.
     */
    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scroller.forceFinished(true);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Whether the wheel wraps around from the last item to the first.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Text drawn after the middle item, such as a unit ("年", "月").
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /**
     * Whether the middle row is marked by a line above and below it (default true).
     */
    public void setIsShowCenterRect(boolean isShowCenterRect) {
        this.isShowCenterRect = isShowCenterRect;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to the item; a cyclic wheel wraps the index, any other clamps it to the
     * items. A change is reported to the listeners.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollOffset = 0;
        int count = getItemsCount();
        if (count == 0) {
            currentItem = Math.max(0, index);
        } else {
            changeCurrentItem(normalize(index, count));
        }
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index, int count) {
        if (isCyclic) {
            int wrapped = index % count;
            return wrapped < 0 ? wrapped + count : wrapped;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemHeight() {
        return Math.max(1, (int) (TEXT_SIZE * 2.2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemPaint.setTextSize(TEXT_SIZE);
        int textWidth = (int) itemPaint.measureText("0000");
        if (label != null) {
            textWidth += (int) itemPaint.measureText(label);
        }
        int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight() + TEXT_SIZE, widthMeasureSpec);
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        itemPaint.setTextSize(TEXT_SIZE);
        Paint.FontMetrics fm = itemPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        float labelWidth = label == null ? 0 : itemPaint.measureText(label);

        int count = getItemsCount();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = normalize(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + scrollOffset;
            boolean isCenter = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            itemPaint.setColor(isCenter ? centerColor : otherColor);
            float textWidth = itemPaint.measureText(text);
            // The number and the label together are centred, so the label sits right after it.
            float x = (getWidth() - textWidth - labelWidth) / 2f;
            canvas.drawText(text, x, rowCenter + baselineShift, itemPaint);
        }

        if (label != null && count > 0) {
            String centerText = adapter.getItem(currentItem);
            float textWidth = centerText == null ? 0 : itemPaint.measureText(centerText);
            itemPaint.setColor(centerColor);
            float x = (getWidth() - textWidth - labelWidth) / 2f + textWidth;
            canvas.drawText(label, x, centerY + baselineShift, itemPaint);
        }

        if (isShowCenterRect) {
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int dy = (int) (y - lastTouchY);
                if (dy != 0) {
                    // Only the whole pixels are used; the rest carries over to the next move.
                    lastTouchY += dy;
                    scrollBy(dy);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    ViewCompat.postInvalidateOnAnimation(this);
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy pixels (down when positive), stepping the current item each time a
     * row passes the middle. A wheel that does not wrap stops at its first and last items.
     */
    private void scrollBy(int dy) {
        int count = getItemsCount();
        if (count == 0) {
            scrollOffset = 0;
            return;
        }
        int itemHeight = getItemHeight();
        scrollOffset += dy;
        int shift = Math.round((float) scrollOffset / itemHeight);
        int target = currentItem - shift;
        if (!isCyclic) {
            target = Math.max(0, Math.min(target, count - 1));
            shift = currentItem - target;
        }
        scrollOffset -= shift * itemHeight;
        changeCurrentItem(normalize(target, count));
        if (!isCyclic) {
            boolean atStart = currentItem == 0 && scrollOffset > 0;
            boolean atEnd = currentItem == count - 1 && scrollOffset < 0;
            if (atStart || atEnd) {
                scrollOffset = 0;
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * Settles the wheel so that the current item sits exactly in the middle row.
     */
    private void justify() {
        if (scrollOffset == 0) {
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -scrollOffset, JUSTIFY_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (!isTouching && scrollOffset != 0) {
            justify();
        }
    }
}
