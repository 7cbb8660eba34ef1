package com.welbera.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap and picture-file helpers of the image screens (choose, crop, rotate, preview). Decoding
 * and writing do disk work: call them off the main thread where the screens allow it.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A smaller, upright JPEG copy of the photo for upload, written into saveDir (the image cache
     * when empty); see ImageUtil.compressUploadPhoto. Returns srcPath itself when no copy could be
     * made, so callers compare the result with srcPath to know whether a new file exists.
     */
    public static String compressUploadPhoto(Context context, String srcPath, String saveDir) {
        return ImageUtil.compressUploadPhoto(context, srcPath, saveDir);
    }

    /**
     * The picture at path at full size, or null when it is missing, not a picture or too big for
     * memory.
     */
    public static Bitmap getBitmapFromFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The picture at path, decoded at the largest power-of-two reduction that still covers
     * width x height (for example a 4000 x 3000 photo for a 1080 x 1920 screen is decoded at half
     * size), or null when it can't be read.
     */
    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The bitmap turned clockwise by degree. The source is recycled when a new bitmap was made;
     * when the turn fails for lack of memory the source is returned unturned.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated;
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap as a JPEG (quality 100) to path, creating its folder, and tells the media
     * scanner about it so that it shows in the gallery.
     *
     * @throws IOException when the file can't be written
     */
    public static void SaveBitmapToSD(Context context, Bitmap bitmap, String path) throws IOException {
        writeJpeg(bitmap, path, 100);
        FileUtils.scanMediaFileDataBase(context, path);
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0 to 100) to path, creating its folder.
     *
     * @return false when the bitmap is missing or the file can't be written
     */
    public static boolean bitmapToFile(Bitmap bitmap, String path, int quality) {
        try {
            writeJpeg(bitmap, path, quality);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the picture at path and tells the media scanner, so the gallery drops it too. A
     * missing or empty path does nothing.
     */
    public static void DeleteFileFromSD(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (FileUtils.deleteFile(path)) {
            FileUtils.scanMediaFileDataBase(context, path);
        }
    }

    /**
     * The drawable resource decoded as a bitmap (null when it is not a bitmap resource).
     */
    public static Bitmap getBitmapFromResFileID(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private static void writeJpeg(Bitmap bitmap, String path, int quality) throws IOException {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            throw new IOException("nothing to write to " + path);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            FileUtils.checkAndMakeDir(dir.getAbsolutePath());
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + path);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
