// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (Aspsine's SwipeToLoadLayout
// library, which no registry serves): a small working pull-to-refresh / load-more layout.
package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.welbera.cicada.R;

/**
 * Holds a header (id swipe_refresh_header) above a scrolling target (id swipe_target) and a
 * footer (id swipe_load_more_footer) below it. Pulling down while the target is at its top
 * slides the header in, and letting go once the whole header shows starts a refresh; pushing up
 * while the target is at its end (and load-more is enabled) does the same with the footer. The
 * header or footer stays shown until setRefreshing(false) or setLoadingMore(false).
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    /** Finger distance is halved, so the header follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 200;
    /** Pull distance that triggers when there is no header or footer to measure it by. */
    private static final int DEFAULT_TRIGGER_DP = 64;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_IDLE;
    /** How far the target is moved: above 0 the header shows, below 0 the footer shows. */
    private int offset;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downY;
    private float lastY;
    /** 1 while pulling the header down, -1 while pushing the footer up, 0 otherwise. */
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
        if (targetView == null) {
            // Without the id, the first child that is neither header nor footer is the target.
            for (int i = 0; i < getChildCount() && targetView == null; i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    targetView = child;
                }
            }
        }
    }

    /**
     * Uses the view as the header. The layouts already hold it as a child; a view that is not a
     * child yet is added and replaces the previous header.
     */
    public void setRefreshHeaderView(View view) {
        headerView = replaceChild(headerView, view);
    }

    /** Same as setRefreshHeaderView, for the footer. */
    public void setLoadMoreFooterView(View view) {
        footerView = replaceChild(footerView, view);
    }

    private View replaceChild(View old, View view) {
        if (old != view) {
            if (old != null && old.getParent() == this) {
                removeView(old);
            }
            if (view != null && view.getParent() != this) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
        }
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** While disabled, neither pulling nor setRefreshing(true) starts a refresh. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** While disabled, neither pushing up nor setLoadingMore(true) starts loading more. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * true shows the header and calls the refresh listener at once (ignored while refresh is
     * disabled or a refresh or load is already running); false hides the header again.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshEnabled && status == STATUS_IDLE) {
                startRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_IDLE;
            animateOffsetTo(0);
        }
    }

    /**
     * true shows the footer and calls the load-more listener at once (ignored while load-more is
     * disabled or a refresh or load is already running); false hides the footer again.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (loadMoreEnabled && status == STATUS_IDLE) {
                startLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_IDLE;
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        status = STATUS_REFRESHING;
        animateOffsetTo(heightOf(headerView));
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        animateOffsetTo(-heightOf(footerView));
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (dragDirection == 0 && status == STATUS_IDLE) {
                    float dy = y - downY;
                    if (dy > touchSlop && refreshEnabled && !canTargetScroll(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && loadMoreEnabled && !canTargetScroll(1)) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        lastY = y;
                        if (animator != null) {
                            animator.cancel();
                        }
                        // The children lose the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    int next = offset + (int) ((y - lastY) * DRAG_RATE);
                    int limit = 2 * triggerDistance(dragDirection > 0 ? headerView : footerView);
                    // The drag stays on its own side: a pull-down never shows the footer.
                    next = dragDirection > 0 ? Math.max(0, Math.min(next, limit))
                            : Math.min(0, Math.max(next, -limit));
                    setOffset(next);
                    lastY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    int direction = dragDirection;
                    dragDirection = 0;
                    if (direction > 0 && offset >= triggerDistance(headerView)) {
                        startRefresh();
                    } else if (direction < 0 && -offset >= triggerDistance(footerView)) {
                        startLoadMore();
                    } else {
                        animateOffsetTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the gesture when no child does, so that a drag over empty space still arrives. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private boolean canTargetScroll(int direction) {
        return targetView != null && targetView.canScrollVertically(direction);
    }

    private int heightOf(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    private int triggerDistance(View view) {
        int height = heightOf(view);
        return height > 0 ? height
                : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == to) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Moves the children in the next layout pass: laying them out here, outside that pass, would
     * clear the pending layout requests of the target's children (a list that has just got its
     * rows) without measuring them, and they would never be laid out.
     */
    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /** Header just above the target, target moved by offset, footer just below the target. */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), top);
        }
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), bottom);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(),
                    bottom + footerView.getMeasuredHeight());
        }
    }
}
