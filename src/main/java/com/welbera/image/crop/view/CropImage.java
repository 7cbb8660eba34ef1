package com.welbera.image.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import com.welbera.image.crop.ImageCropActivity;

/**
 * Drives the crop of one picture shown in a CropImageView: lays a square frame over it, turns it
 * by quarter turns and cuts the framed part out. A turn runs on a worker thread; the screen's
 * handler gets {@link ImageCropActivity#SHOW_PROGRESS} if it takes a moment and
 * {@link ImageCropActivity#REMOVE_PROGRESS} when it is done, and the new picture is shown through
 * the same handler, on the thread the handler belongs to.
 */
public class CropImage {

    /**
     * A turn shorter than this, in ms, shows no progress bar.
     */
    private static final long PROGRESS_DELAY = 300;
    /**
     * The first frame's edge, as a share of the picture's shorter side.
     */
    private static final float FRAME_SHARE = 0.8f;

    private final CropImageView imageView;
    private final Handler handler;
    private Bitmap bitmap;
    private boolean rotating;

    /**
     * @param context the crop screen; the picture and frame live in the view, so nothing of it is
     *                kept
     */
    public CropImage(Context context, CropImageView imageView, Handler handler) {
        this.imageView = imageView;
        this.handler = handler;
    }

    /**
     * Starts cropping the given picture (already shown by the view): a square frame of 80% of its
     * shorter side, in the middle.
     */
    public void crop(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            imageView.setCropRect(null);
            return;
        }
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * FRAME_SHARE;
        float left = (bitmap.getWidth() - side) / 2f;
        float top = (bitmap.getHeight() - side) / 2f;
        imageView.setCropRect(new RectF(left, top, left + side, top + side));
    }

    /**
     * Turns the picture clockwise by the given degrees (90 right, 270 left) and lays a new frame
     * over the turned picture. A call while a turn is still running is ignored.
     */
    public void startRotate(final float degrees) {
        final Bitmap source = bitmap;
        if (source == null || rotating) {
            return;
        }
        rotating = true;
        handler.sendEmptyMessageDelayed(ImageCropActivity.SHOW_PROGRESS, PROGRESS_DELAY);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap turned = null;
                try {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                            source.getHeight(), matrix, true);
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                }
                final Bitmap result = turned;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rotating = false;
                        handler.sendEmptyMessage(ImageCropActivity.REMOVE_PROGRESS);
                        // Left as it was when the turn failed or the screen dropped the picture.
                        if (result == null || bitmap != source) {
                            return;
                        }
                        imageView.setImageBitmapResetBase(result, true);
                        crop(result);
                        if (result != source) {
                            source.recycle();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Cuts the framed part out of the picture, at the picture's own resolution. Without a frame
     * the whole picture is returned; null when there is no picture.
     */
    public Bitmap cropAndSave() {
        if (bitmap == null) {
            return null;
        }
        RectF frame = imageView.getCropRect();
        if (frame == null) {
            return bitmap;
        }
        Rect area = new Rect();
        frame.round(area);
        // Rounding may push an edge one pixel past the picture.
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || area.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }
}
