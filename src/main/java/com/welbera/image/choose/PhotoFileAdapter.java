/*
 * Backs a photo-picking grid whose first cell is a camera tile and whose other cells show
 * PhotoFileModel images loaded from file paths, each cell sized to a third of the screen width.
 * The picker passes in the photo list, the paths already chosen and the selection limit, and
 * getView shifts every position down by one to skip the camera cell. Tapping the camera cell while
 * the selection is under the limit reserves a new file under appSaveImageDir, registers it with
 * MediaStore and starts the camera for a result on the hosting Activity. The reserved path can
 * then be read back through getCaptureImagePath, and getDataAllListSelected matches the selected
 * paths back to their models.
 */
package com.welbera.image.choose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welbera.image.R;
import com.welbera.image.domain.PhotoFileModel;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFileAdapter extends BaseAdapter {
    /**
     * Edge length of a cell in pixels, one third of the screen width; it is computed only in the
     * constructor.
     */
    private int GRID_ITEM_WIDTH = 0;
    /**
     * Pixels taken off the edge length of each view inside a cell, so 360 becomes 359.
     */
    private final int GRID_ITEM_PADDING = 1;

    private List<PhotoFileModel> dataList;
    /**
     * Paths of the chosen photos; the camera tile compares this list's size against the limit.
     */
    private ArrayList<String> dataListSelected;
    private Context mContext;

    //最多只能选择多少张
    private int mCanSelectImageCount = 0;

    @SuppressLint("NewApi")
    public PhotoFileAdapter(Context context, List<PhotoFileModel> dataList, ArrayList<String> dataListSelected, int canSelectImageCount, String appSaveImageDir) {
        DisplayMetrics dis_m = context.getResources().getDisplayMetrics();
        int screenWidth = dis_m.widthPixels;
        // For example, a 1080-pixel-wide screen gives round(1080 / 3) = 360, and each view inside
        // a cell is then 359 pixels square.
        GRID_ITEM_WIDTH = Math.round(screenWidth / 3f);
        mContext = context;
        this.dataList = dataList;
        this.appSaveImageDir = appSaveImageDir;
        // Null lists are replaced with empty ones here, but setData and setDataListSelected store
        // exactly what they are given, including null.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataListSelected = dataListSelected;
        if (this.dataListSelected == null) {
            this.dataListSelected = new ArrayList<>();
        }
        // With zero or less, every camera tap is refused, because the selected count is never
        // below it.
        mCanSelectImageCount = canSelectImageCount;
    }

    private void handleData() {

    }

    public int getItemViewWidth() {
        return GRID_ITEM_WIDTH;
    }

    /**
     * Returns the live list itself, so a caller that changes it also changes what the camera limit
     * check sees.
     */
    public ArrayList<String> getSelectData() {
        return dataListSelected;
    }


    public void setDataListSelected(ArrayList<String> dataListSelected) {
        this.dataListSelected = dataListSelected;
    }

    /**
     * Compares every model path with every selected path, ignoring case, and keeps the models in
     * dataList order. A path listed twice yields its model twice, and a selected path with no
     * matching model is dropped.
     */
    public ArrayList<PhotoFileModel> getDataAllListSelected() {
        ArrayList<PhotoFileModel> dataAllListSelected = new ArrayList<>();
        for (PhotoFileModel photoFileModel : dataList) {
            for (String selectedPhoto : dataListSelected) {
                if (selectedPhoto.equalsIgnoreCase(photoFileModel.getImagePath())) {
                    dataAllListSelected.add(photoFileModel);
                }
            }
        }
        return dataAllListSelected;
    }

    public void setData(List<PhotoFileModel> data, ArrayList<String> dataListSelected) {
        this.dataList = data;
        this.dataListSelected = dataListSelected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counting starts at one for the camera cell, so an empty or null list still yields a
        // single cell, and 5 photos give 6 cells.
        int iCount = 1;
        if (dataList != null) {
            iCount = dataList.size() + iCount;
        }
        return iCount;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; positions are mapped to dataList only inside getView, shifted
        // by one.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.image_choose_photo, null);
            holder.imageViewItem = (ImageView) convertView.findViewById(R.id.imageViewItem);
            holder.linearLayoutSelected = (LinearLayout) convertView.findViewById(R.id.linearLayoutSelected);
            holder.linearLayoutCamera = (LinearLayout) convertView.findViewById(R.id.linearLayoutCamera);
            // One LayoutParams object is applied to the image, the selected overlay and the camera
            // tile, so all three share one size. This happens only when a cell is first inflated,
            // and recycled cells keep the size.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageViewItem
                    .getLayoutParams();
            // 以整个屏幕的宽度n份来设置图片的大小
            params.height = GRID_ITEM_WIDTH - GRID_ITEM_PADDING;
            params.width = GRID_ITEM_WIDTH - GRID_ITEM_PADDING;
            holder.imageViewItem.setLayoutParams(params);
            holder.linearLayoutSelected.setLayoutParams(params);
            holder.linearLayoutCamera.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cells are recycled, so each branch sets the visibility of the views and the camera
        // listener explicitly. Otherwise a reused cell could keep the wrong layers showing.
        if (position == 0) {
            holder.imageViewItem.setVisibility(View.GONE);
            holder.linearLayoutSelected.setVisibility(View.GONE);
            holder.linearLayoutCamera.setVisibility(View.VISIBLE);
            holder.linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, a limit of 9 with 9 photos chosen shows the count tip instead
                    // of opening the camera.
                    if (dataListSelected.size() >= mCanSelectImageCount) {
                        ToastUtils.showToastImage(mContext, String.format(mContext.getResources().getString(R.string.image_choose_count_tip), ImageChooseActivity.mSelectPhotoCountMAX), Toast.LENGTH_SHORT);
                    } else {
                        setCameraPhoto(mContext);
                    }
                }
            });
        } else {
            holder.imageViewItem.setVisibility(View.VISIBLE);
            holder.linearLayoutCamera.setVisibility(View.GONE);
            // Cleared so that a cell which was the camera tile does not keep launching the camera
            // once it shows a photo.
            holder.linearLayoutCamera.setOnClickListener(null);

            // Position 0 is the camera, so position 3 shows dataList.get(2).
            PhotoFileModel item = dataList.get(position - 1);
            String sourcePath = item.getImagePath();

            GlideImageDisplayer.displayImage(mContext, holder.imageViewItem, "file://" + sourcePath, R.drawable.default_image);
            // The overlay follows the model's own selected flag, not dataListSelected, so whatever
            // changes the selection has to keep the two in step.
            if (item.getImageSelected()) {
                holder.linearLayoutSelected.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayoutSelected.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageViewItem;
        LinearLayout linearLayoutSelected;
        LinearLayout linearLayoutCamera;
    }

    /**
     * Directory in which camera shots are reserved.
     */
    private String appSaveImageDir;
    /**
     * Set on every camera tap that passes the limit, before the storage check, so it holds the
     * newest reserved path even when no camera was started.
     */
    private String captureImagePath;

    public String getCaptureImagePath() {
        return captureImagePath;
    }

    /**
     * Reserves <appSaveImageDir>/<millis>_image.jpg, creating any missing parent folders and an
     * empty file. It inserts a MediaStore image row whose DATA column is that path and hands the
     * returned content URI to the camera as EXTRA_OUTPUT, so the shot is written there. The
     * context must be an Activity, because the result goes to its onActivityResult with request
     * code CAMERA_CAPTURE. Exceptions thrown inside the try are printed and swallowed.
     */
    @SuppressLint("InlinedApi")
    private void setCameraPhoto(Context context) {
        // 调用照相机，相机保存的路径，在intent的Action内设定了
        captureImagePath = appSaveImageDir + File.separator + System.currentTimeMillis() + "_image.jpg";
        if (FileUtils.isSDExist()) {
            try {
                Intent captureFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String strSaveImagePath = captureImagePath;
                File out = new File(strSaveImagePath);
                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }
                if (!out.exists()) {
                    out.createNewFile();
                }
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DATA, strSaveImagePath);
                Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Grants write access on the new URI to the package named by AppManager, and the
                // read and write flags on the intent let the camera app use that URI.
                context.grantUriPermission(AppManager.getPackageName(context), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                captureFromCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureFromCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                captureFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) context).startActivityForResult(captureFromCamera, ImageChooseActivity.CAMERA_CAPTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without external storage only a toast is shown, although captureImagePath has
            // already been replaced.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_no_sd_card), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
