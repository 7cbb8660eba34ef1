package com.welbera.image.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows one bitmap fitted into the view and, over it, a square crop frame: the picture outside the
 * frame is dimmed, a finger inside the frame moves it and a finger on a corner resizes it. The
 * frame is kept in bitmap pixels, so it covers the same part of the picture whatever the view's
 * size; CropImage lays it and reads it back.
 */
public class CropImageView extends ImageView {

    /**
     * How close to a corner, in dp, a touch must land to resize the frame instead of moving it.
     */
    private static final float CORNER_TOUCH_DP = 24f;
    /**
     * Smallest frame edge on screen, in dp.
     */
    private static final float MIN_FRAME_DP = 48f;

    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view pixels (the picture fitted and centred); inverse goes back.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private float scale = 1f;

    /**
     * The crop frame in bitmap pixels, null while none is laid.
     */
    private RectF cropRect;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_CORNER = 2;
    private int touchMode = TOUCH_NONE;
    /**
     * While a corner is dragged: the opposite corner, which stays put, in bitmap pixels.
     */
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setColor(Color.WHITE);
    }

    /**
     * Drops the picture and the frame.
     */
    public void clear() {
        bitmap = null;
        cropRect = null;
        touchMode = TOUCH_NONE;
        setImageDrawable(null);
        invalidate();
    }

    /**
     * Shows the bitmap fitted and centred in the view (again once the view has its size).
     *
     * @param resetFrame true also drops the crop frame, for a new picture or a rotated one whose
     *                   old frame no longer fits
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetFrame) {
        this.bitmap = bitmap;
        if (resetFrame) {
            cropRect = null;
        }
        super.setImageBitmap(bitmap);
        updateBaseMatrix();
        invalidate();
    }

    /**
     * The bitmap shown, null after clear().
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Lays the crop frame, in bitmap pixels; it is kept inside the bitmap.
     */
    public void setCropRect(RectF rect) {
        cropRect = rect == null ? null : new RectF(rect);
        if (cropRect != null) {
            keepInside(cropRect);
        }
        invalidate();
    }

    /**
     * A copy of the crop frame in bitmap pixels, null while none is laid.
     */
    public RectF getCropRect() {
        return cropRect == null ? null : new RectF(cropRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Fits the bitmap into the view, keeping its proportions and centring it. Nothing happens
     * before the view has a size; onSizeChanged calls this again then.
     */
    private void updateBaseMatrix() {
        baseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            scale = 1f;
            setImageMatrix(baseMatrix);
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        scale = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(getPaddingLeft() + (viewWidth - bitmapWidth * scale) / 2f,
                getPaddingTop() + (viewHeight - bitmapHeight * scale) / 2f);
        baseMatrix.invert(inverse);
        setImageMatrix(baseMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect == null) {
            return;
        }
        RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        baseMatrix.mapRect(picture);
        RectF frame = new RectF(cropRect);
        baseMatrix.mapRect(frame);
        // Dims the picture around the frame: above, below, left and right of it.
        canvas.drawRect(picture.left, picture.top, picture.right, frame.top, dimPaint);
        canvas.drawRect(picture.left, frame.bottom, picture.right, picture.bottom, dimPaint);
        canvas.drawRect(picture.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, picture.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
        float radius = 5 * density;
        canvas.drawCircle(frame.left, frame.top, radius, cornerPaint);
        canvas.drawCircle(frame.right, frame.top, radius, cornerPaint);
        canvas.drawCircle(frame.left, frame.bottom, radius, cornerPaint);
        canvas.drawCircle(frame.right, frame.bottom, radius, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect == null || scale <= 0f) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = startTouch(x, y);
                lastX = x;
                lastY = y;
                if (touchMode != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    cropRect.offset(x - lastX, y - lastY);
                    keepInside(cropRect);
                } else if (touchMode == TOUCH_CORNER) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Decides what a touch at (x, y), in bitmap pixels, does: a corner resizes, the inside moves.
     */
    private int startTouch(float x, float y) {
        float reach = CORNER_TOUCH_DP * density / scale;
        float[][] corners = {
                {cropRect.left, cropRect.top, cropRect.right, cropRect.bottom},
                {cropRect.right, cropRect.top, cropRect.left, cropRect.bottom},
                {cropRect.left, cropRect.bottom, cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom, cropRect.left, cropRect.top}};
        for (float[] corner : corners) {
            if (Math.abs(x - corner[0]) <= reach && Math.abs(y - corner[1]) <= reach) {
                anchorX = corner[2];
                anchorY = corner[3];
                return TOUCH_CORNER;
            }
        }
        return cropRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    /**
     * Moves the dragged corner towards (x, y), keeping the frame square, the opposite corner in
     * place and the frame inside the bitmap.
     */
    private void resizeTo(float x, float y) {
        float signX = x >= anchorX ? 1f : -1f;
        float signY = y >= anchorY ? 1f : -1f;
        float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
        // Room left between the anchor and the bitmap's edges in the drag direction.
        float roomX = signX > 0 ? bitmap.getWidth() - anchorX : anchorX;
        float roomY = signY > 0 ? bitmap.getHeight() - anchorY : anchorY;
        float minSide = Math.min(MIN_FRAME_DP * density / scale,
                Math.min(bitmap.getWidth(), bitmap.getHeight()));
        side = Math.max(minSide, Math.min(side, Math.min(roomX, roomY)));
        float otherX = anchorX + signX * side;
        float otherY = anchorY + signY * side;
        cropRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY),
                Math.max(anchorX, otherX), Math.max(anchorY, otherY));
        keepInside(cropRect);
    }

    /**
     * Shrinks the frame to the bitmap if it is larger and shifts it back inside.
     */
    private void keepInside(RectF rect) {
        if (bitmap == null) {
            return;
        }
        float width = Math.min(rect.width(), bitmap.getWidth());
        float height = Math.min(rect.height(), bitmap.getHeight());
        float left = Math.max(0, Math.min(rect.left, bitmap.getWidth() - width));
        float top = Math.max(0, Math.min(rect.top, bitmap.getHeight() - height));
        rect.set(left, top, left + width, top + height);
    }
}
