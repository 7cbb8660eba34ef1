package com.welbera.startup.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before they are uploaded.
 */
public class ImageUtil {

    /** Longest side, in pixels, of an upload copy. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of an upload copy. */
    private static final int QUALITY = 80;

    private ImageUtil() {
    }

    /**
     * Writes a smaller JPEG copy of the photo at srcPath into destDir (the app's image cache when
     * destDir is empty): at most {@value #MAX_SIDE} pixels on its longer side, turned upright
     * according to the photo's EXIF orientation, quality {@value #QUALITY}. Returns the copy's path,
     * or srcPath itself when the photo can't be read or the copy can't be written, so the caller
     * can always go on with the returned path. Does disk and bitmap work: call it off the main
     * thread.
     */
    public static String compressUploadPhoto(Context context, String srcPath, String destDir) {
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).isFile()) {
            return srcPath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return srcPath;
        }
        int sampleSize = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(srcPath, options);
        } catch (OutOfMemoryError e) {
            return srcPath;
        }
        if (bitmap == null) {
            return srcPath;
        }
        bitmap = scaleAndRotate(bitmap, readRotation(srcPath));

        if (TextUtils.isEmpty(destDir)) {
            destDir = FileUtils.getCacheImgPath(context);
        }
        FileUtils.checkAndMakeDir(destDir);
        File dest = new File(destDir, "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return srcPath;
            }
            out.flush();
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Degrees the photo must be turned to stand upright, from its EXIF orientation.
     */
    private static int readRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Scales the bitmap down to {@link #MAX_SIDE} on its longer side and turns it by the given
     * degrees; returns the same bitmap when neither is needed.
     */
    private static Bitmap scaleAndRotate(Bitmap bitmap, int degrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        if (scale >= 1f && degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
