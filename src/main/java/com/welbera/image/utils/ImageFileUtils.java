/*
 * Reads the external image MediaStore table to build two lists: image folders, one row per bucket
 * with an image count, and individual images, newest first. Both queries skip rows with an empty
 * id, zero size or a null path or name. A non-empty filter keeps only rows whose file path starts
 * with it. The file list also drops entries whose file no longer exists on disk and names ending
 * in ".gif" or ".GIF". The isFileExist helpers do that disk check and return false instead of
 * throwing.
 */
package com.welbera.image.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.welbera.image.domain.PhotoFileModel;
import com.welbera.image.domain.PhotoFolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFileUtils {


    /**
     * 获取文件夹列表
     */
    public static List<PhotoFolderModel> getPhotoFoldersList(Context context, final String filter) throws Exception {
        List<PhotoFolderModel> listPhotoFolder = new ArrayList<PhotoFolderModel>();
        try {
            long startTime = System.currentTimeMillis();
            ContentResolver mContentResolver = context.getContentResolver();
            // Define the colum names you want the cursor to load only load values in those columns
            // generate the query
            String[] columns = {" distinct " + MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    " count(*) "};
            String selection = "_id!=''  and _size >= 1 and " +
                    MediaStore.Images.Media.DATA + " is not null and " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " is not null ";
            String[] selectionArgs = null;
            if (!TextUtils.isEmpty(filter)) {
                // The filter is bound as a parameter with "%" appended, making it a prefix match;
                // e.g. "/sdcard/DCIM" matches "/sdcard/DCIM/Camera/a.jpg". Any "%" or "_" inside
                // the filter also acts as a wildcard.
                selection += " and " + MediaStore.Images.Media.DATA + " like ? ";
                selectionArgs = new String[]{filter + "%"};
            }
            // closes the provider's WHERE parenthesis to append a GROUP BY clause
            selection += ") group by (" + MediaStore.Images.Media.BUCKET_ID;
            String strOrderBy = MediaStore.Images.Media.DATE_ADDED + " desc ";

            Cursor cur = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns,
                    selection,
                    selectionArgs,
                    strOrderBy);

            PhotoFolderModel data;
            try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    // A new cursor sits before the first row, so this call leaves it there, and
                    // the first moveToNext in the loop lands on row 0.
                    cur.moveToPrevious();

                    // Loop thru all records in the Cursor
                    while (cur.moveToNext()) {
                        data = new PhotoFolderModel();
                        data.setImageFolderName(cur.getString(1) != null ? cur.getString(1) : "");
                        // The folder path is the parent directory of the bucket's sample image
                        // path in column 2; that same image path also becomes the folder logo
                        // below.
                        data.setImageFolderPath(new File(cur.getString(2)).getParentFile().getPath());
                        data.setImageFolderLogo(cur.getString(2) != null ? cur.getString(2) : "");
                        // Holds the count(*) value for this bucket from the grouped query.
                        data.setImageCount(cur.getInt(3));
                        listPhotoFolder.add(data);
                    }
                }
            }


            } finally {
            // The cursor is closed on the normal path and also when an exception in the loop
            // is rethrown.
            if (cur != null)
                cur.close();
            }
            long endTime = System.currentTimeMillis();

            Log.d("ImageFileUtils", "getPhotoFolderList useTime: " + (endTime - startTime) + " ms");

        } catch (Exception e) {
            // Passes the exception on unchanged, so callers get the failure rather than an empty
            // list.
            throw e;
        }
        return listPhotoFolder;
    }

    /**
     * Lists images newest first by DATE_ADDED and filters rows while reading them. Each row's file
     * is checked on disk, and rows that fail the check or have a GIF suffix are skipped. Values
     * missing from the optional columns are filled with defaults, so every returned model has
     * non-null fields.
     */
    public static List<PhotoFileModel> getPhotoFilesList(Context context, final String filter) throws Exception {
        List<PhotoFileModel> listPhotoFile = new ArrayList<PhotoFileModel>();
        try {
            long startTime = System.currentTimeMillis();
            ContentResolver mContentResolver = context.getContentResolver();
            // Define the colum names you want the cursor to load, load values in those columns
            // generate the query

            String[] projection = {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.LATITUDE,
                    MediaStore.Images.Media.LONGITUDE,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_MODIFIED};

            // Uses DISPLAY_NAME rather than the bucket name in the null check, because the file
            // name is what the ".gif" test below reads.
            String selection = "_id!=''  and _size >= 1 and " +
                    MediaStore.Images.Media.DATA + " is not null and " +
                    MediaStore.Images.Media.DISPLAY_NAME + " is not null ";
            String[] selectionArgs = null;
            if (!TextUtils.isEmpty(filter)) {
                selection += " and " + MediaStore.Images.Media.DATA + " like ? ";
                selectionArgs = new String[]{filter + "%"};
            }
            String strOrderBy = MediaStore.Images.Media.DATE_ADDED + " desc ";

            Cursor cur = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    strOrderBy);
            PhotoFileModel data;
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToPrevious();

                    // Loop thru all records in the Cursor
                    while (cur.moveToNext()) {
                        data = new PhotoFileModel();
                        data.setImageId(cur.getString(0) != null ? cur.getString(0) : "");
                        data.setImageName(cur.getString(1) != null ? cur.getString(1) : "");
                        data.setImagePath(cur.getString(2) != null ? cur.getString(2) : "");
                        // This runs one filesystem check per row. The suffix test is
                        // case-sensitive on exactly ".gif" and ".GIF", so a name like "a.Gif" is
                        // kept.
                        if (isFileExist(data.getImagePath()) && !data.getImageName().endsWith(".gif") && !data.getImageName().endsWith(".GIF")) {
                            // Missing location becomes "0" and missing dates fall back to the
                            // current time in seconds, matching the units the provider returns.
                            data.setImageLat(cur.getString(3) != null ? cur.getString(3) : "0");
                            data.setImageLon(cur.getString(4) != null ? cur.getString(4) : "0");
                            data.setImageAddDate(cur.getString(5) != null ? cur.getString(5) : System.currentTimeMillis() / 1000 + "");
                            data.setImageEditDate(cur.getString(6) != null ? cur.getString(6) : System.currentTimeMillis() / 1000 + "");
                            // Every image starts unselected; selection is tracked only on the
                            // model.
                            data.setImageSelected(false);
                            listPhotoFile.add(data);
                        }
                    }
                }
            }
            // The cursor is closed after the loop has copied every row it needs into models.
            if (cur != null)
                cur.close();
            long endTime = System.currentTimeMillis();

            Log.d("ImageFileUtils", "getPhotoFilesList useTime: " + (endTime - startTime) + " ms");

        } catch (Exception e) {
            // The stack trace is logged here and the exception is rethrown, so the caller still
            // sees it.
            e.printStackTrace();
            throw e;
        }
        return listPhotoFile;
    }


    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径
     * @return 存在 true, 不存在 false
     */
    public static boolean isFileExist(String strFile) {
        boolean bIsFileExist = false;
        try {
            // A null or empty path returns false without touching the filesystem.
            if (!TextUtils.isEmpty(strFile)) {
                File f = new File(strFile);
                if (f.exists()) {
                    bIsFileExist = true;
                }
            }
        } catch (Exception ex) {
            // Exceptions from the check, such as a SecurityException from exists(), are logged and
            // the method returns false.
            ex.printStackTrace();
        }

        return bIsFileExist;
    }

    /**
     * A null File makes f.exists() throw NullPointerException, which the empty catch turns into a
     * false result.
     */
    public static boolean isFileExist(File f) {
        boolean bIsFileExist = false;
        try {
            if (f.exists()) {
                bIsFileExist = true;
            }
        } catch (Exception ex) {
        }

        return bIsFileExist;
    }


}
