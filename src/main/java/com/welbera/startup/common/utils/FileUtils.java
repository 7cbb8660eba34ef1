package com.welbera.startup.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers: storage checks, the app's image folders, sizes, copying and deleting.
 */
public class FileUtils {

    /** Name of the folder, under the app's cache, that holds compressed images for upload. */
    private static final String CACHE_IMAGE_DIR = "image";

    private FileUtils() {
    }

    /**
     * True when the shared external storage is mounted for reading and writing.
     */
    public static boolean isSDExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Creates the folder and its parents if missing. Returns whether the folder exists afterwards.
     */
    public static boolean checkAndMakeDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Makes sure the file exists, creating its parent folders and an empty file if needed.
     */
    public static void createDirAndFile(String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create file " + file);
        }
    }

    /**
     * Folder for compressed copies of images before upload, inside the app's cache (external when
     * available), created if missing. The path ends with a separator.
     */
    public static String getCacheImgPath(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, CACHE_IMAGE_DIR);
        checkAndMakeDir(dir.getAbsolutePath());
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The camera's folder in the shared pictures (DCIM/Camera), created if missing. The path ends
     * with a separator, so a file name can be appended.
     */
    public static String getCameraImagePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        checkAndMakeDir(dir.getAbsolutePath());
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Size of the file, or of everything inside a folder, in kilobytes; in megabytes when inMB is
     * set. Whole units, rounded down; 0 for a missing path.
     */
    public static long getFileSize(String path, boolean inMB) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        long bytes = sizeOf(new File(path));
        return inMB ? bytes / (1024 * 1024) : bytes / 1024;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /**
     * Deletes a file. Returns whether it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes everything inside the folder; the folder itself stays, so it can be used again
     * without being made anew. Returns whether all of its content could be deleted.
     */
    public static boolean deleteDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return true;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return ok;
    }

    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Copies the file at srcPath to destPath, creating the target's folders and replacing an
     * existing file. Returns whether the copy succeeded.
     */
    public static boolean copy(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null) {
            checkAndMakeDir(parent.getAbsolutePath());
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Tells the media scanner about a new file so that it shows in the gallery.
     */
    @SuppressWarnings("deprecation")
    public static void scanMediaFileDataBase(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(intent);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
