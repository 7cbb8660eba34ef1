package com.welbera.startup.common.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welbera.startup.common.glide.transform.RoundCornerTransform;

/**
 * Loads pictures into image views through Glide. The url may be a web address or a "file://"
 * path. The default drawable shows while the picture loads and when it fails; with an empty url
 * the default drawable itself is shown, shaped like the picture would be (round, rounded
 * corners). Loads for an activity that is already destroyed are skipped.
 */
public final class GlideImageDisplayer {

    private GlideImageDisplayer() {
    }

    /**
     * Shows the picture without a default drawable and without the cross-fade.
     */
    public static void display(Context context, ImageView imageView, String url) {
        display(context, imageView, url, 0);
    }

    /**
     * Shows the picture at once, without the cross-fade the other methods use, scaled by the image
     * view's own scale type. For views bound again often (chat rows) or shown once (the splash).
     */
    public static void display(Context context, ImageView imageView, String url, int defaultRes) {
        DrawableRequestBuilder<?> request = request(context, imageView, url, defaultRes);
        if (request != null) {
            request.dontAnimate().into(imageView);
        }
    }

    /**
     * Shows the picture, fading it in over the default drawable, scaled by the image view's own
     * scale type.
     */
    public static void displayImage(Context context, ImageView imageView, String url, int defaultRes) {
        DrawableRequestBuilder<?> request = request(context, imageView, url, defaultRes);
        if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * Shows a drawable resource. Going through Glide (rather than setImageResource) also cancels a
     * load still running for the view, so it cannot overwrite the drawable later.
     */
    public static void displayImage(Context context, ImageView imageView, int resId) {
        if (canLoad(context)) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    /**
     * Shows the middle of the picture cut to a circle.
     */
    public static void displayCircleImage(Context context, ImageView imageView, String url, int defaultRes) {
        DrawableRequestBuilder<?> request = request(context, imageView, url, defaultRes);
        if (request != null) {
            request.bitmapTransform(new CircleTransform(context)).into(imageView);
        }
    }

    /**
     * Shows the picture cropped to the view, with all four corners rounded.
     *
     * @param radius corner radius in dp
     */
    public static void displayRoundImage(Context context, ImageView imageView, String url, int defaultRes,
                                         int radius) {
        displayRoundImageWithType(context, imageView, url, defaultRes, radius, RoundCornerTransform.CornerType.ALL);
    }

    /**
     * Shows a drawable resource cropped to the view, with all four corners rounded.
     *
     * @param radius corner radius in dp
     */
    public static void displayRoundImage(Context context, ImageView imageView, int resId, int defaultRes,
                                         int radius) {
        if (canLoad(context)) {
            Glide.with(context).load(resId).placeholder(defaultRes).error(defaultRes)
                    .transform(new CenterCrop(context),
                            new RoundCornerTransform(context, radius, RoundCornerTransform.CornerType.ALL))
                    .into(imageView);
        }
    }

    /**
     * Shows the picture cropped to the view, with corners rounded by 10dp.
     */
    public static void displayRoundImageWithRadius10(Context context, ImageView imageView, String url,
                                                     int defaultRes) {
        displayRoundImage(context, imageView, url, defaultRes, 10);
    }

    /**
     * Shows the picture cropped to the view, with the given corners rounded.
     *
     * @param radius corner radius in dp
     */
    public static void displayRoundImageWithType(Context context, ImageView imageView, String url, int defaultRes,
                                                 int radius, RoundCornerTransform.CornerType cornerType) {
        DrawableRequestBuilder<?> request = request(context, imageView, url, defaultRes);
        if (request != null) {
            request.transform(new CenterCrop(context), new RoundCornerTransform(context, radius, cornerType))
                    .into(imageView);
        }
    }

    /**
     * The request for the url, or for the default drawable when the url is empty. Null when
     * nothing is to be loaded: the context can't load, or there is neither url nor default (the
     * view is then emptied).
     */
    private static DrawableRequestBuilder<?> request(Context context, ImageView imageView, String url,
                                                     int defaultRes) {
        if (!canLoad(context)) {
            return null;
        }
        RequestManager manager = Glide.with(context);
        if (TextUtils.isEmpty(url)) {
            if (defaultRes == 0) {
                Glide.clear(imageView);
                imageView.setImageDrawable(null);
                return null;
            }
            return manager.load(defaultRes);
        }
        DrawableRequestBuilder<String> request = manager.load(url);
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes);
        }
        return request;
    }

    /**
     * Glide refuses loads for a destroyed activity (a late network answer can arrive after it).
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }

    /**
     * Cuts the middle square of the picture to a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int left = (toTransform.getWidth() - size) / 2;
            int top = (toTransform.getHeight() - size) / 2;
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.welbera.startup.common.glide.GlideImageDisplayer.CircleTransform";
        }
    }
}
