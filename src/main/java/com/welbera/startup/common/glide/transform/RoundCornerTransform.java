package com.welbera.startup.common.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of a picture, all four or only the top two.
 */
public class RoundCornerTransform extends BitmapTransformation {

    /**
     * Which corners are rounded.
     */
    public enum CornerType {
        /** All four corners. */
        ALL,
        /** The two top corners; the bottom ones stay square (a card picture above its text). */
        TOP
    }

    private final float radius;
    private final CornerType cornerType;

    /**
     * @param radiusDp corner radius in dp
     */
    public RoundCornerTransform(Context context, int radiusDp, CornerType cornerType) {
        super(context);
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // Paint the lower part again square, which takes the rounding off the bottom corners.
            canvas.drawRect(new RectF(0, Math.min(radius, height), width, height), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "com.welbera.startup.common.glide.transform.RoundCornerTransform(radius=" + radius
                + ", cornerType=" + cornerType + ")";
    }
}
