/*
 * Lets the user pick images from device folders, up to a maximum count, and returns the chosen
 * paths to the caller. A single pick can go through a crop screen instead. onCreate reads the
 * caller's ChooseTransferData and builds the grid and the folder list. startQuery then reloads all
 * files and folders on a worker thread and posts the outcome to mHandler, which prepends an "all
 * pictures" folder and re-marks paths that were already selected. The PhotoFileAdapter holds the
 * working selection; listDataFileModelsSelected is re-read from it before counting or returning.
 * Camera, crop and preview results come back through onActivityResult and are merged into that
 * selection, and backAndFinish builds the result intent and may notify the static
 * IImageChooseView.
 */
package com.welbera.image.choose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.welbera.image.IImageChooseView;
import com.welbera.image.R;
import com.welbera.image.crop.ImageCropActivity;
import com.welbera.image.domain.ChooseTransferData;
import com.welbera.image.domain.CropTransferData;
import com.welbera.image.domain.PhotoFileModel;
import com.welbera.image.domain.PhotoFolderModel;
import com.welbera.image.domain.PreviewTransferData;
import com.welbera.image.preview.ImagePreviewActivity;
import com.welbera.image.utils.ImageFileUtils;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择
 */

public class ImageChooseActivity extends BaseActivity {

    /**
     * Static callback registered through setImageChooseView. Being static, it is shared by every
     * instance and stays set after this activity finishes. It receives the selection from
     * gotoCropActivity and backAndFinish, just after finish() is called.
     */
    private static IImageChooseView imageChooseView;
    /**
     * Set to the current activity in onCreate. It is used for toasts, resources and the file
     * queries, including the query on startQuery's worker thread.
     */
    private static Context mContext;

    // 总的可以选择的图片的数量
    public static int mSelectPhotoCountMAX = 8;
    // 相机
    public static final int CAMERA_CAPTURE = 2;
    // 本地相册
    public static final int LOCAL_ALBUM = 1;
    // 预览
    public static final int PREVIEW = 3;

    public static final int PUBLIC_CHOOSE_PHOTO = 111;

    /**
     * Request code for ImageCropActivity, started from gotoCropActivity and from the camera branch
     * of onActivityResult. Its result carries the cropped file under "output_file_path".
     */
    public static final int ROTATING = 4;

    private static final int CANCEL = 5;

    // 选择图片的传递数据
    private ChooseTransferData chooseTransferData;

    // 是否需要裁剪
    private boolean boolPhotoCroping = false;

    // 存放所有照片Folder
    private List<PhotoFolderModel> listDataFolderModels;
    // 当前选择层级Index值，关系用于显示图片的层级切换 -1~n
    private static int intSelectedPhotoFolderIndex = -1;
    /**
     * Folder list adapter. It is handed the current row through setIntSelectedPhotoFolderIndex
     * whenever intSelectedPhotoFolderIndex changes.
     */
    private PhotoFolderAdapter mPhotoFolderAdapter;
    /**
     * Overlay list of folders. onBackPressed and the folder button check whether it is VISIBLE to
     * decide between closing it and other actions.
     */
    private ListView listViewPhotoFolder;

    // 存放当前Folder下所以图片
    private List<PhotoFileModel> listDataFileModels;
    // 已选择图片列表
    private ArrayList<String> listDataFileModelsSelected;
    private GridView gridViewPhotoFile;
    /**
     * Holds the working selection. getSelectData is read back into listDataFileModelsSelected
     * before the count is shown or results are returned.
     */
    private PhotoFileAdapter mPhotoFileAdapter;

    // 图片文件夹选择
    private Button buttonFolderChoose;
    // 底部按钮，取消OK
    private Button buttonImageChooseCancel, buttonImageChooseCount;

    // 图片预览
    private Button buttonPreview;

    // app sd保存照片的路径
    private static String appSaveImageDir = "";

    /**
     * Loading indicator. startQuery shows it and mHandler hides it on either message.
     */
    private LinearLayout progressDialog;
    private final int MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED = 0x01;
    /**
     * Derived from the success code, so it is 0x02 and the two cases in handleMessage stay
     * distinct.
     */
    private final int MSG_GET_ALL_IMAGE_FILE_DIR_FAILED = MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED + 1;

    /**
     * A Handler made with no Looper argument binds to the thread that builds the activity, which
     * is the main thread. This lets the worker in startQuery hand its results back to code that
     * may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden before the switch so the loader goes away on both success and failure.
            if (progressDialog != null) {
                progressDialog.setVisibility(View.GONE);
            }
            switch (msg.what) {
                case MSG_GET_ALL_IMAGE_FILE_DIR_FAILED:
                    // On failure only a toast is shown. The lists keep whatever getIntentValues
                    // loaded.
                    Toast.makeText(mContext, getString(R.string.toast_get_picture_failed),
                            Toast.LENGTH_SHORT).show();
                    break;
                case MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED:
                    // getPhotoFoldersList may leave this null, so an empty list is made before the
                    // synthetic entry is inserted.
                    if (listDataFolderModels == null) {
                        listDataFolderModels = new ArrayList<PhotoFolderModel>();
                    }
                    // Synthetic "all pictures" entry with an empty path. getIntentValues and
                    // startQuery also use the empty path to load every image, so choosing this row
                    // in the folder list reloads the full set.
                    PhotoFolderModel folderModel = new PhotoFolderModel();
                    folderModel.setImageFolderName(getString(R.string.activity_image_choose_all_picture));
                    folderModel.setImageFolderPath("");
                    // Its cover is the first image of the full list, and it has no cover when the
                    // list is empty.
                    if (listDataFileModels.size() > 0) {
                        folderModel.setImageFolderLogo(listDataFileModels.get(0).getImagePath());
                    }
                    // The count is the sum over the real folders, computed before this entry is
                    // inserted so it does not count itself. For example, folders of 3 and 5 images
                    // give 8.
                    int count = 0;
                    for (PhotoFolderModel photoFolderModel : listDataFolderModels) {
                        count += photoFolderModel.getImageCount();
                    }
                    folderModel.setImageCount(count);
                    listDataFolderModels.add(0, folderModel);
                    // Index 0 is now the synthetic entry, so "all pictures" becomes the current
                    // folder.
                    intSelectedPhotoFolderIndex = 0;
                    if (mPhotoFolderAdapter != null) {
                        mPhotoFolderAdapter.setIntSelectedPhotoFolderIndex(intSelectedPhotoFolderIndex);
                    }

                    // Marks images whose path matches a preselected path from the intent,
                    // comparing without regard to case. The cost is selected paths times files.
                    for (String selectedPhotoFile : listDataFileModelsSelected) {
                        for (PhotoFileModel photoFileModel : listDataFileModels) {
                            if (photoFileModel.getImagePath().equalsIgnoreCase(selectedPhotoFile)) {
                                photoFileModel.setImageSelected(true);
                            }
                        }
                    }
                    // The folder adapter gets its data here. initViews ran before any folder list
                    // existed, so it received null.
                    mPhotoFolderAdapter.setData(listDataFolderModels);
                    mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
                    updateChooseCount();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_choose);
        mContext = this;
        setToolbarVisible(false);
        getIntentValues();
        initViews();
        startQuery();
    }

    /**
     * Call this before launching the screen to receive selections directly. Passing null stops the
     * notifications, since both call sites check for null.
     */
    public static void setImageChooseView(IImageChooseView imageChooseViewIn) {
        imageChooseView = imageChooseViewIn;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (listViewPhotoFolder.getVisibility() == View.VISIBLE) {
            closePhotoFolderChooseWithAnim();
        } else {
            backAndFinish(false);
        }
    }

    /**
     * Reads ChooseTransferData from the "transfer_data" extra. When an intent is present, that
     * extra has to be there, because its getters are called without a null check.
     */
    private void getIntentValues() {
        Intent data = getIntent();
        if (data != null) {
            chooseTransferData = data.getParcelableExtra("transfer_data");
            mSelectPhotoCountMAX = chooseTransferData.getMaxCount();
            listDataFileModelsSelected = chooseTransferData.getSelectedPhoto();
            boolPhotoCroping = chooseTransferData.isCrop();
            appSaveImageDir = chooseTransferData.getAppSaveImageDir();
            try {
                // Loads the full image list on the main thread so the grid has content before
                // startQuery finishes. A failure is printed and falls through to the empty-list
                // fallback.
                listDataFileModels = ImageFileUtils.getPhotoFilesList(mContext, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The null fallbacks let later loops and adapters iterate without checks.
            if (listDataFileModelsSelected == null) {
                listDataFileModelsSelected = new ArrayList<String>();
            }
            if (listDataFileModels == null) {
                listDataFileModels = new ArrayList<PhotoFileModel>();
            }
        }
    }

    /**
     * Hides the folder list only when its animation ends. Until then the view is still VISIBLE, so
     * back or the folder button pressed mid-slide run the close path again.
     */
    private void closePhotoFolderChooseWithAnim() {
        Animation anim = AnimationsUtils
                .getTranslateAnimationToParent(0, 0, 0, 1, 500, false);
        listViewPhotoFolder.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Hiding the list and raising the grid undoes the bringToFront done when the
                // folder button opened the overlay.
                listViewPhotoFolder.setVisibility(View.GONE);
                gridViewPhotoFile.bringToFront();
            }
        });
    }

    private void initViews() {
        progressDialog = (LinearLayout) findViewById(R.id.progressDialog);
        // The toolbar's right button serves as the preview button and the left button as back.
        buttonPreview = (Button) findViewById(R.id.buttonRight);
        findViewById(R.id.buttonLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAndFinish(false);
            }
        });
        buttonPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only when at least one image is selected. Its result returns under
                // TYPE_FROM_CHOOSE_IMAGE_DELETE.
                if (listDataFileModelsSelected != null && listDataFileModelsSelected.size() > 0) {
                    // Preview shows the selected paths as both full images and thumbnails, starts
                    // at the first one and allows deletion. The edited list comes back as
                    // "photo_list_after_delete".
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    PreviewTransferData previewTransferData = new PreviewTransferData();
                    previewTransferData.setSave(false);
                    previewTransferData.setShowDelete(true);
                    previewTransferData.setAppSaveImageDir(appSaveImageDir);
                    previewTransferData.setCurPosition(0);
                    previewTransferData.setImageFilePathList(listDataFileModelsSelected);
                    previewTransferData.setImageThumbFilePathList(listDataFileModelsSelected);
                    intent.putExtra("transfer_data", previewTransferData);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ImageChooseActivity.this.startActivityForResult(intent, ImagePreviewActivity.TYPE_FROM_CHOOSE_IMAGE_DELETE);
                }
            }
        });
        gridViewPhotoFile = (GridView) findViewById(R.id.gridViewPhotoFile);
        mPhotoFileAdapter = new PhotoFileAdapter(this, listDataFileModels, listDataFileModelsSelected, mSelectPhotoCountMAX, appSaveImageDir);
        gridViewPhotoFile.setVerticalSpacing(1);
        gridViewPhotoFile.setHorizontalSpacing(1);
        // Column width comes from the adapter so that cells match the size it renders.
        gridViewPhotoFile.setColumnWidth(mPhotoFileAdapter.getItemViewWidth());
        gridViewPhotoFile.setAdapter(mPhotoFileAdapter);
        gridViewPhotoFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions run one ahead of listDataFileModels, so tapping position 1
                // selects item 0.
                PhotoFileModel item = listDataFileModels.get(position - 1);
                // In single-pick mode a tap ends the screen through gotoCropActivity, either
                // cropping or returning the image, instead of toggling a selection.
                if (mSelectPhotoCountMAX <= 1) {
                    gotoCropActivity(item.getImagePath());
                } else {
                    ArrayList<String> dataListSelected = mPhotoFileAdapter.getSelectData();
                    // At the limit only deselection is allowed. For example, with a max of 8 and 8
                    // selected, tapping a selected image clears it, while tapping an unselected
                    // one shows the count tip formatted with 8.
                    if (dataListSelected.size() >= mSelectPhotoCountMAX) {
                        if (item.getImageSelected()) {
                            view.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
                            item.setImageSelected(!item.getImageSelected());
                            dataListSelected.remove(item.getImagePath());
                        } else {
                            Toast.makeText(
                                    mContext,
                                    String.format(
                                            mContext.getResources().getString(
                                                    R.string.image_choose_count_tip),
                                            mSelectPhotoCountMAX), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Below the limit a tap toggles the image. The overlay on the tapped cell
                        // is changed directly rather than redrawing the grid, and the contains
                        // check keeps a path from being added twice.
                        if (!item.getImageSelected()) {
                            view.findViewById(R.id.linearLayoutSelected).setVisibility(
                                    View.VISIBLE);
                            if (!dataListSelected.contains(item.getImagePath())) {
                                dataListSelected.add(item.getImagePath());
                            }
                        } else {
                            if (item.getImageSelected()) {
                                view.findViewById(R.id.linearLayoutSelected).setVisibility(
                                        View.GONE);
                                dataListSelected.remove(item.getImagePath());
                            }
                        }
                        // The model's flag flips in both branches, matching the overlay change
                        // just made.
                        item.setImageSelected(!item.getImageSelected());
                    }
                    // Runs after every toggle so the done label reflects the new size.
                    updateChooseCount();
                }
            }
        });

        listViewPhotoFolder = (ListView) findViewById(R.id.listViewPhotoFolder);
        mPhotoFolderAdapter = new PhotoFolderAdapter(this, listDataFolderModels,
                intSelectedPhotoFolderIndex);
        listViewPhotoFolder.setAdapter(mPhotoFolderAdapter);
        listViewPhotoFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing here sets GONE right away, unlike closePhotoFolderChooseWithAnim, which
                // waits for the animation to end.
                if (listViewPhotoFolder.getVisibility() == View.VISIBLE) {
                    AnimationsUtils.setTranslateAnimationToParent(listViewPhotoFolder, 0, 0, 0, 1,
                            500, false);
                    listViewPhotoFolder.setVisibility(View.GONE);
                    gridViewPhotoFile.bringToFront();
                }
                // Tapping the current folder only closes the overlay. Otherwise the new folder's
                // files are loaded by its path, where the empty path of row 0 means all images.
                if (intSelectedPhotoFolderIndex != position) {
                    intSelectedPhotoFolderIndex = position;
                    mPhotoFolderAdapter.setIntSelectedPhotoFolderIndex(intSelectedPhotoFolderIndex);
                    String strFolderPath = listDataFolderModels.get(intSelectedPhotoFolderIndex)
                            .getImageFolderPath();

                    // If loading fails, the previous folder's list stays in listDataFileModels and
                    // is shown again.
                    try {
                        listDataFileModels = ImageFileUtils.getPhotoFilesList(mContext,
                                strFolderPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Selection is kept by path across folders, so images chosen elsewhere are
                    // re-marked when they appear in this folder.
                    for (String selectedPhotoFile : listDataFileModelsSelected) {
                        for (PhotoFileModel photoFileModel : listDataFileModels) {
                            if (photoFileModel.getImagePath().equalsIgnoreCase(selectedPhotoFile)) {
                                photoFileModel.setImageSelected(true);
                            }
                        }
                    }
                    mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
                    mPhotoFolderAdapter.notifyDataSetChanged();
                    // The folder button shows the name of the current folder.
                    buttonFolderChoose.setText(listDataFolderModels
                            .get(intSelectedPhotoFolderIndex).getImageFolderName());
                    updateChooseCount();
                }
            }

        });

        buttonFolderChoose = (Button) findViewById(R.id.buttonFolderChoose);
        buttonFolderChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the overlay. Opening raises it above the grid, and closing goes through
                // the animated path.
                if (listViewPhotoFolder.getVisibility() != View.VISIBLE) {
                    AnimationsUtils.setTranslateAnimationToParent(listViewPhotoFolder, 0, 0, 1, 0,
                            500, false);
                    listViewPhotoFolder.setVisibility(View.VISIBLE);
                    listViewPhotoFolder.bringToFront();
                } else {
                    closePhotoFolderChooseWithAnim();
                }
            }
        });

        buttonImageChooseCancel = (Button) findViewById(R.id.buttonImageCancel);
        buttonImageChooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAndFinish(false);
            }
        });
        // Done returns RESULT_OK with the adapter's selection. backAndFinish reads the adapter
        // again itself.
        buttonImageChooseCount = (Button) findViewById(R.id.buttonImageChooseCount);
        buttonImageChooseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
                if (listDataFileModelsSelected == null) {
                    listDataFileModelsSelected = new ArrayList<String>();
                }
                backAndFinish(true);
            }
        });

        // Sets the initial label from the selection passed in the intent.
        updateChooseCount();
        // 调整布局的元素显示
        if (mSelectPhotoCountMAX <= 1) {
            // Single-pick mode needs neither button, because a tap returns directly. INVISIBLE
            // keeps the done button's space in the layout, while GONE removes the cancel button
            // entirely.
            buttonImageChooseCount.setVisibility(View.INVISIBLE);
            buttonImageChooseCancel.setVisibility(View.GONE);
        } else {
            buttonImageChooseCancel.setVisibility(View.VISIBLE);
        }
    }

    // 进入图片剪切页面
    private void gotoCropActivity(String strPhotoSelect) {
        // With cropping on, the tapped file is the source and a new file under appSaveImageDir is
        // the destination. For example, a millisecond time of 1234 gives "avatar_image1234.jpg".
        // The crop result returns under ROTATING.
        if (boolPhotoCroping) {
            String selectPhotoPathSRC = strPhotoSelect;
            String selectPhotoPathDEST = appSaveImageDir + File.separator
                    + "avatar_image"
                    + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(mContext, ImageCropActivity.class);
            CropTransferData cropTransferData = new CropTransferData();
            cropTransferData.setSrcImagePath(selectPhotoPathSRC);
            cropTransferData.setDestImagePath(selectPhotoPathDEST);
            cropTransferData.setCamera(false);
            cropTransferData.setQuality(100);
            intent.putExtra("transfer_data", cropTransferData);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ROTATING);
        } else {
            // Without cropping, the selection is replaced by this one path and returned with
            // RESULT_OK and is_add_completed set to true.
            listDataFileModelsSelected = new ArrayList<String>();
            listDataFileModelsSelected.add(strPhotoSelect);
            Intent data = new Intent();
            data.putExtra("selected_image_set", listDataFileModelsSelected);
            data.putExtra("is_add_completed", true);
            setResult(Activity.RESULT_OK, data);
            this.finish();
            // finish() does not end this method, so the callback still runs. It gets the single
            // path along with the adapter's selected models.
            if (imageChooseView != null) {
                ArrayList<PhotoFileModel> photoFileModelList = mPhotoFileAdapter.getDataAllListSelected();
                imageChooseView.choosedImage(listDataFileModelsSelected, photoFileModelList);
            }
        }
    }

    /**
     * Shows the loader and reloads every file and folder on a new thread. The lists are assigned
     * on the worker and read on the main thread once mHandler receives the message. Any exception
     * turns into the failure message.
     */
    private void startQuery() {
        progressDialog.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listDataFileModels = ImageFileUtils.getPhotoFilesList(mContext, "");
                    listDataFolderModels = ImageFileUtils.getPhotoFoldersList(mContext, "");

                    mHandler.obtainMessage(MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED).sendToTarget();
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(MSG_GET_ALL_IMAGE_FILE_DIR_FAILED);
                }
            }
        }).start();
    }

    /**
     * Re-syncs listDataFileModelsSelected from the adapter, then labels the done button. For
     * example, 3 selected with a max of 8 gives the done text, a tab and "(3/8)", while 0 selected
     * shows the plain done text.
     */
    private void updateChooseCount() {
        listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
        if (listDataFileModelsSelected == null) {
            listDataFileModelsSelected = new ArrayList<String>();
        }
        int currentSelectedCount = listDataFileModelsSelected.size();
        if (currentSelectedCount > 0) {
            String text = String.format(Locale.getDefault(),
                    mContext.getResources().getString(R.string.done) + "\t(%d/%d)",
                    currentSelectedCount,
                    mSelectPhotoCountMAX);
            buttonImageChooseCount.setText(text);
        } else {
            buttonImageChooseCount.setText(getString(R.string.done));
        }
    }

    /**
     * Puts the selected paths under "selected_image_set", the selected models under
     * "selected_imagedataall_set" and the completion flag into the result. The result code is
     * RESULT_OK only when isAddCompleted is true.
     */
    private void backAndFinish(boolean isAddCompleted) {
        listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
        ArrayList<PhotoFileModel> photoFileModelList = mPhotoFileAdapter.getDataAllListSelected();
        if (ListUtils.isEmpty(listDataFileModelsSelected)) {
            listDataFileModelsSelected = new ArrayList<String>();
        }
        Intent data = new Intent();
        data.putExtra("selected_image_set", listDataFileModelsSelected);
        data.putExtra("selected_imagedataall_set", photoFileModelList);
        data.putExtra("is_add_completed", isAddCompleted);
        setResult(isAddCompleted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        ImageChooseActivity.this.finish();
        // A cancel still returns the current selection in the intent, but the callback fires only
        // on completion and only when the adapter returned a model list.
        if (imageChooseView != null && isAddCompleted && photoFileModelList != null) {
            imageChooseView.choosedImage(listDataFileModelsSelected, photoFileModelList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful sub-results are handled. The sub-activity's data is set as this
        // activity's result straight away, and a later backAndFinish replaces it.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            switch (requestCode) {
                case CAMERA_CAPTURE:
                    String cameraPath = "";
                    // The camera file path comes from the adapter. Compression writes into
                    // AppContext's save directory, and when it returns a different path the
                    // original file is deleted and the compressed one is used instead.
                    String cameraPhotoPathSRC = mPhotoFileAdapter.getCaptureImagePath();
                    // 压缩
                    String cameraPhotoPathSrc = ImageUtils.compressUploadPhoto(mContext, cameraPhotoPathSRC, AppContext.getAppSaveImageDir());
                    if (!cameraPhotoPathSrc.equalsIgnoreCase(cameraPhotoPathSRC)) {
                        FileUtils.deleteFile(cameraPhotoPathSRC);
                        cameraPhotoPathSRC = cameraPhotoPathSrc;
                    }
                    // Destination name for a crop of the camera photo, built from the camera image
                    // path, a time in milliseconds and the suffix "_zl.jpg".
                    String cameraPhotoPathDEST = FileUtils.getCameraImagePath() + System.currentTimeMillis() + "_zl.jpg";
                    if (boolPhotoCroping) {
                        Intent intent = new Intent(mContext, ImageCropActivity.class);
                        CropTransferData cropTransferData = new CropTransferData();
                        cropTransferData.setSrcImagePath(cameraPhotoPathSRC);
                        cropTransferData.setDestImagePath(cameraPhotoPathDEST);
                        cropTransferData.setCamera(true);
                        cropTransferData.setQuality(100);
                        intent.putExtra("transfer_data", cropTransferData);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, ROTATING);
                    } else {
                        // Without cropping, the photo joins the selection as a selected model.
                        // Single-pick mode returns at once, and multi-pick inserts the photo at
                        // the head of the grid list.
                        cameraPath = cameraPhotoPathSRC;
                        listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
                        if (ListUtils.isEmpty(listDataFileModelsSelected)) {
                            listDataFileModelsSelected = new ArrayList<String>();
                        }
                        PhotoFileModel photoFileModel = new PhotoFileModel();
                        photoFileModel.setImagePath(cameraPath);
                        photoFileModel.setImageSelected(true);
                        listDataFileModelsSelected.add(photoFileModel.getImagePath());
                        mPhotoFileAdapter.setDataListSelected(listDataFileModelsSelected);
                        if (mSelectPhotoCountMAX == 1) {
                            backAndFinish(true);
                        } else {
                            listDataFileModels.add(0, photoFileModel);
                            mPhotoFileAdapter.setData(listDataFileModels,
                                    listDataFileModelsSelected);
                            updateChooseCount();
                        }
                    }
                    break;
                case ROTATING:
                    // The crop result path is read from data, so a RESULT_OK crop has to return an
                    // intent. It is then merged in the same way as an uncropped camera photo.
                    cameraPath = data.getStringExtra(
                            "output_file_path");
                    listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
                    if (ListUtils.isEmpty(listDataFileModelsSelected)) {
                        listDataFileModelsSelected = new ArrayList<String>();
                    }
                    PhotoFileModel photoFileModel = new PhotoFileModel();
                    photoFileModel.setImagePath(cameraPath);
                    photoFileModel.setImageSelected(true);
                    listDataFileModelsSelected.add(photoFileModel.getImagePath());
                    mPhotoFileAdapter.setDataListSelected(listDataFileModelsSelected);
                    if (mSelectPhotoCountMAX == 1) {
                        backAndFinish(true);
                    } else {
                        listDataFileModels.add(0, photoFileModel);
                        mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
                        updateChooseCount();
                    }
                    break;
                // Preview returns the paths that survived. Every model is cleared first, then
                // models whose path matches are re-marked, ignoring case. Images removed in
                // preview end up unselected, and a missing or empty list clears the selection.
                case ImagePreviewActivity.TYPE_FROM_CHOOSE_IMAGE_DELETE:
                    if (data != null) {
                        ArrayList<String> imageFilePathAfterDeleted = data.getStringArrayListExtra(
                                "photo_list_after_delete");
                        for (PhotoFileModel model : listDataFileModels) {
                            model.setImageSelected(false);
                        }
                        if (ListUtils.isEmpty(imageFilePathAfterDeleted)) {
                            listDataFileModelsSelected = new ArrayList<String>();
                        } else {
                            listDataFileModelsSelected = imageFilePathAfterDeleted;
                            for (PhotoFileModel model : listDataFileModels) {
                                for (String strFilePathDelete : imageFilePathAfterDeleted) {
                                    if (strFilePathDelete.equalsIgnoreCase(model.getImagePath())) {
                                        model.setImageSelected(true);
                                    }
                                }
                            }
                        }
                        mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
                        updateChooseCount();
                    }

                    break;
            }
        }

    }

    /**
     * Shows the preview button only while the selection is non-empty.
     */
    private void checkPreviewButton() {
        if (listDataFileModelsSelected != null && listDataFileModelsSelected.size() > 0) {
            buttonPreview.setVisibility(View.VISIBLE);
        } else {
            buttonPreview.setVisibility(View.GONE);
        }
    }
}
