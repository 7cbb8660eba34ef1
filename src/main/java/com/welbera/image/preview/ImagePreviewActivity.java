/*
 * Shows a list of image paths full-screen, one per ViewPager page, and keeps a "current/total"
 * title and a row of indicator dots in step with the selected page. Everything comes from a
 * PreviewTransferData read from the launching intent. Paths starting with "http" in any case are
 * loaded by Glide over the network; all others are loaded as local files. When enabled, delete
 * removes the current path in place from the list the adapter also holds, then reports the shorter
 * list as the activity result, through the static IImagePreView callback and as an
 * EmsRefreshRecipePhoto event. When enabled, save copies or downloads the current image into the
 * configured directory once EasyPermissions confirms both storage permissions.
 */
package com.welbera.image.preview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbera.image.IImagePreView;
import com.welbera.image.R;
import com.welbera.image.domain.EmsRefreshRecipePhoto;
import com.welbera.image.domain.PreviewTransferData;
import com.welbera.image.ui.view.OperationMenus;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.EqualUtils;
import com.welbera.startup.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final int TYPE_FROM_CHOOSE_IMAGE_DELETE = 101;

    public static final int TYPE_FROM_PREVIEW_IMAGE_SAVE = 102;


    /**
     * Extra key under which back() returns the remaining path list, set only when the delete
     * button is enabled.
     */
    public static final String PHOTO_LIST_AFTER_DELETED = "photo_list_after_delete";

    /**
     * Request code passed to EasyPermissions.requestPermissions and matched in both permission
     * callbacks.
     */
    private final int RC_PERMISSION = 10;

    private Context mContext;
    private ViewPager mImagePager;
    private ImagePreviewPagerAdapter mImagePreviewAdapter;

    private int mInitialImagePosition;
    /**
     * Path list that deletePhoto shrinks in place; the adapter holds this same reference, so
     * removals reach it before refreshData is called.
     */
    private ArrayList<String> mInitialImageFilePathList;
    /**
     * Kept index-aligned with the main path list: deletePhoto removes the same index from both.
     */
    private static ArrayList<String> mThumbImageFilePathList;
    /**
     * Collects each removed path in deletion order for this launch.
     */
    private ArrayList<String> mImageFilePathDeleted;
    private TextView textViewTitle;
    private LinearLayout header;
    private RadioGroup radioGroupBanner = null;
    private int radioGroupSelectID = R.id.radioButton0;
    private int mFrom;
    private String appSaveImageDir;
    private PreviewTransferData previewTransferData;
    /**
     * Static, so one callback set through setImagePreView is shared by every instance and is
     * notified from back().
     */
    private static IImagePreView imagePreView;

    /**
     * Bound to the main looper so the download thread can post file writing and toasts back to the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        mContext = this;

        setToolbarVisible(false);

        // Must run before initViews, which reads previewTransferData and the path list set here.
        getIntentValues();
        initViews();
        // Runs after initViews because it reads the pager's current item, already moved to the
        // initial position.
        updateTitleShow();
    }

    public static void setImagePreView(IImagePreView imagePreViewIn) {
        imagePreView = imagePreViewIn;
    }

    // 留空，不设置 ActionBar
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {

    }

    // 留空，不处理状态栏
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        System.gc();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        System.gc();

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key publishes the current list and finishes with the result set before the key goes
        // on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EmsRefreshRecipePhoto(mInitialImageFilePathList));
            back(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    private void getIntentValues() {
        Intent data = getIntent();
        if (data != null) {
            // The launching intent must carry a PreviewTransferData under "transfer_data";
            // initViews and back() read it unchecked.
            previewTransferData = data.getParcelableExtra("transfer_data");
            mInitialImagePosition = previewTransferData.getCurPosition();
            mInitialImageFilePathList = previewTransferData.getImageFilePathList();
            mThumbImageFilePathList = previewTransferData.getImageThumbFilePathList();
            appSaveImageDir = previewTransferData.getAppSaveImageDir();
            mImageFilePathDeleted = new ArrayList<>();
        }
    }

    private void initViews() {
        header = (LinearLayout) findViewById(R.id.linearlayoutHeader);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);

        // 返回按钮
        findViewById(R.id.buttonLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EmsRefreshRecipePhoto(mInitialImageFilePathList));
                back(true);
            }
        });

        // 右侧按钮
        findViewById(R.id.buttonRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto();
            }
        });

        radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
        if (previewTransferData.isShowDelete()) {
            findViewById(R.id.buttonRight).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.buttonRight).setVisibility(View.GONE);
        }
        header.setVisibility(View.VISIBLE);
        radioGroupBanner.setVisibility(View.GONE);
        // addRadioGroupChild keeps the layout's first child as the dot for page 0 and adds one per
        // remaining path, so dot index equals page index; the first dot is then checked. With 3
        // paths there are 3 dots.
        radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
        addRadioGroupChild();
        radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
        radioGroupBanner.check(radioGroupSelectID);

        mImagePager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);
        // A click on the pager finishes with the result and callback set.
        mImagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(true);
            }
        });
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitleShow();
                radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
                radioGroupBanner.check(radioGroupSelectID);
                String path = mImagePreviewAdapter.getItemAtPosition(position);
                if (!path.toLowerCase(Locale.getDefault()).startsWith("http")) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The adapter gets the same list object, not a copy, so in-place deletes are visible to
        // it.
        mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);
        mImagePager.setAdapter(mImagePreviewAdapter);
        // The title later shows this index plus one: a curPosition of 2 among 5 paths reads "3/5".
        mImagePager.setCurrentItem(mInitialImagePosition);
        // Long press opens the save/delete menu only when saving is enabled; otherwise the
        // listener is cleared and long presses do nothing.
        if (previewTransferData.isSave()) {
            mImagePreviewAdapter.setOnLongClickPhoto(new ImagePreviewPagerAdapter.OnLongClickPhoto() {
                @Override
                public void onLongClickPhoto(View view, int position) {
                    showOperationMenus();
                }
            });
        } else {
            mImagePreviewAdapter.setOnLongClickPhoto(null);
        }
    }

    /**
     * Sets the result only when deleting is enabled, then notifies the static callback.
     * deletePhoto passes false to publish the shorter list while the screen stays open.
     */
    private void back(boolean finish) {
        if (previewTransferData.isShowDelete()) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(PHOTO_LIST_AFTER_DELETED, mInitialImageFilePathList);
            setResult(RESULT_OK, intent);
        }
        if (imagePreView != null) {
            imagePreView.preViewedImage(mInitialImageFilePathList);
        }
        if (finish) {
            finish();
        }
    }

    /**
     * Builds a path "<appSaveImageDir>/<current millis>.jpg", creates the directory and then
     * saves. If permissions are missing, saving resumes in onPermissionsGranted, which builds a
     * new path.
     */
    public void savePhoto() {
        if (FileUtils.isSDExist()) {
            String saveFilePath = (appSaveImageDir + File.separator + System.currentTimeMillis())
                    + ".jpg";
            FileUtils.checkAndMakeDir(appSaveImageDir);

            int currentItem = mImagePager.getCurrentItem();
            String imageURL = mImagePreviewAdapter.getItemAtPosition(currentItem);


            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Both read and write storage permission are required; the request's outcome arrives
            // through onRequestPermissionsResult.
            if (EasyPermissions.hasPermissions(this, perms)) {
                // Already have permission, do the thing
                saveImage(imageURL, saveFilePath);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "请您授予示例应用SD卡读写权限，防止保存功能无法使用",
                        RC_PERMISSION, perms);
            }
        } else {
            Toast.makeText(mContext, getResources().getString(R.string.toast_no_sd_card),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Network paths are downloaded on a background thread; local paths are copied at once,
     * announced by a toast and passed to the media scanner so the copy shows in galleries.
     */
    private void saveImage(String imageURL, String saveFilePath) {
        if (imageURL.toLowerCase(Locale.getDefault()).startsWith("http")) {
            downLoadImage(imageURL, saveFilePath);
        } else {
            FileUtils.copy(imageURL, saveFilePath);
            Toast.makeText(
                    mContext,
                    (getResources().getString(R.string.toast_picture_save_pre)
                            + new File(saveFilePath).getPath()), Toast.LENGTH_LONG).show();
            FileUtils.scanMediaFileDataBase(this, saveFilePath);
        }
    }


    /**
     * Glide's future get() blocks until the image is loaded, so it runs on a new thread. The
     * bitmap is written to a file and announced on the main thread through the handler. Any
     * exception, including a failed load, posts a failure toast instead.
     */
    private void downLoadImage(final String imageURL, final String saveFilePath) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // SIZE_ORIGINAL for both width and height asks Glide for the full-resolution
                    // bitmap rather than one scaled to a view.
                    Bitmap bitmapCache = Glide.with(mContext).load(imageURL).asBitmap().into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The recycled check prevents writing a bitmap Glide has already
                            // released; a failed download shows a toast.
                            if (bitmapCache != null && !bitmapCache.isRecycled()) {
                                ImageUtils.bitmapToFile(bitmapCache, saveFilePath, 100);
                                Toast.makeText(
                                        mContext,
                                        (getResources().getString(R.string.toast_picture_save_pre)
                                                + new File(saveFilePath).getPath()), Toast.LENGTH_LONG).show();
                                FileUtils.scanMediaFileDataBase(mContext, saveFilePath);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, getResources().getString(R.string.toast_get_picture_failed),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Removes the current index from both lists and rebuilds the pages. For [a,b,c] with page 1
     * current, the list becomes [a,c]; getItemPosition then keeps page (0,a) and rebuilds (1,b)
     * and (2,c), whose tags no longer match.
     */
    public void deletePhoto() {
        try {
            int currentItem = mImagePager.getCurrentItem();
            String deleteFilePath = mInitialImageFilePathList.get(currentItem);
            mImageFilePathDeleted.add(deleteFilePath);
            mInitialImageFilePathList.remove(currentItem);
            mThumbImageFilePathList.remove(currentItem);
            mImagePreviewAdapter.refreshData(mInitialImageFilePathList);
            updateTitleShow();

            // Publishes the shorter list as result and callback without closing the screen.
            back(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the try block threw. Once no pages remain, the empty list is published
        // and the screen closes.
        if (mImagePreviewAdapter.getCount() == 0) {
            EventBus.getDefault().post(new EmsRefreshRecipePhoto(mInitialImageFilePathList));
            back(true);
        }
    }

    /**
     * 刷新题目显示
     */
    private void updateTitleShow() {
        // Pager index is zero-based; adding one gives "1/4" for the first of four images.
        int currentItem = mImagePager.getCurrentItem() + 1;
        textViewTitle.setText(String.format(Locale.getDefault(), "%d/%d", currentItem, mInitialImageFilePathList.size()));
    }

    private void showOperationMenus() {
        int currentItem = mImagePager.getCurrentItem();
        // The menu gets the current index and both transfer-data flags; its save and delete
        // callbacks route to savePhoto and deletePhoto.
        final OperationMenus operationMenus = new OperationMenus(mContext, currentItem, previewTransferData.isSave(), previewTransferData.isShowDelete());
        operationMenus.setOperationInterface(new OperationMenus.OperationInterface() {
            @Override
            public void onOperationSave(int actionId) {
                savePhoto();
            }

            @Override
            public void onOperationDelete(int actionId) {
                deletePhoto();
            }
        });
        operationMenus.show();
    }


    /**
     * adapter
     */
    private static class ImagePreviewPagerAdapter extends PagerAdapter {
        /**
         * Replaced wholesale by refreshData; at creation it is the activity's own list.
         */
        private ArrayList<String> imageFilePathList;

        public Context context;

        private LayoutInflater inflater;

        public void setOnLongClickPhoto(OnLongClickPhoto onLongClickPhoto) {
            OnLongClickPhotoListener = onLongClickPhoto;
        }

        /**
         * Null when saving is disabled; long presses are still consumed in that case.
         */
        private OnLongClickPhoto OnLongClickPhotoListener;

        public interface OnLongClickPhoto {
            void onLongClickPhoto(View view, int position);
        }

        public ImagePreviewPagerAdapter(Context context, ArrayList<String> imageFilePathList) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageFilePathList = imageFilePathList;
        }

        /**
         * notifyDataSetChanged makes the pager ask getItemPosition about each live page, which
         * decides which pages to rebuild.
         */
        public void refreshData(ArrayList<String> imageFilePathList) {
            this.imageFilePathList = imageFilePathList;
            notifyDataSetChanged();
        }

        public String getItemAtPosition(int position) {
            return imageFilePathList.get(position);
        }

        /*
         * 当刷新数据时下面的方法用于更新各个页面中显示的图片，这个方法的返回值可选为如下的两个常量：
         * POSITION_NONE（默认POSITION_UNCHANGED）：表示需要更新 POSITION_UNCHANGED：表示不需要更新
         * （@see PagerAdapter.POSITION_UNCHANGED and @see
         * PagerAdapter.POSITION_NONE）.
         */
        @Override
        public int getItemPosition(Object object) {
            // A page is kept only if its tagged position still exists and holds the same path.
            // Otherwise POSITION_NONE makes the pager destroy it and call instantiateItem again.
            if (object != null) {
                View v = (View) object;
                if (v.getTag() != null) {
                    TagObject tag = (TagObject) v.getTag();
                    if (tag.position < imageFilePathList.size()
                            && EqualUtils.equals(tag.filePath, imageFilePathList.get(tag.position))) {
                        return POSITION_UNCHANGED;
                    }
                }
            }
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            return imageFilePathList != null ? imageFilePathList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return v == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View pageView = inflater.inflate(R.layout.image_preview_item, null);
            // Taps on the page or on the photo post the adapter's list and finish directly,
            // bypassing back(), so no result intent is set and the IImagePreView callback is not
            // called.
            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    if (context instanceof Activity) {
                        EventBus.getDefault().post(new EmsRefreshRecipePhoto(imageFilePathList));
                        ((Activity) context).finish();
                    }
                }
            });

            ImageView viewThumb = (ImageView) pageView.findViewById(R.id.imageViewThumb);

            PhotoView photoViewShow = (PhotoView) pageView.findViewById(R.id.photoViewShow);
            photoViewShow.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    Context context = view.getContext();
                    if (context instanceof Activity) {
                        EventBus.getDefault().post(new EmsRefreshRecipePhoto(imageFilePathList));
                        ((Activity) context).finish();
                    }
                }
            });
            photoViewShow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(OnLongClickPhotoListener != null){
                        OnLongClickPhotoListener.onLongClickPhoto(view, position);
                    }

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });

            final View viewProgress = pageView.findViewById(R.id.viewProgress);

            // The progress view starts hidden and is shown only while a network image loads.
            viewProgress.setVisibility(View.GONE);
            String filePath = imageFilePathList.get(position);
            // A null or empty path leaves the page blank, but it is still tagged and added.
            if (!TextUtils.isEmpty(filePath)) {
                if (filePath.toLowerCase(Locale.getDefault()).startsWith("http")) {
                    // 网络图片
                    viewProgress.setVisibility(View.VISIBLE);
                    // Both listener methods return false, so Glide still performs its default
                    // handling of the target after the progress view is hidden.
                    Glide.with(context).load(filePath).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                            viewProgress.setVisibility(View.GONE);
                            Toast.makeText(context, context.getResources().getString(R.string.toast_get_picture_failed),
                                    Toast.LENGTH_LONG).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            viewProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(photoViewShow);

                } else {
                    GlideImageDisplayer.displayImage(context, photoViewShow, "file:///" + filePath, R.drawable.default_image);

                }
            }

            // Path and position are recorded on the view for getItemPosition to compare after a
            // data refresh.
            TagObject tag = new TagObject();
            tag.filePath = filePath;
            tag.position = position;
            pageView.setTag(tag);


            // The view is added to the container and returned as the page key, matching
            // isViewFromObject.
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Tag stored on each page view; getItemPosition reads its two fields directly instead of using
     * equals.
     */
    private static class TagObject {
        String filePath;
        int position;

        @Override
        public int hashCode() {
            // equals and hashCode both use only position, so equal tags always share a hash.
            return position + 31;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            TagObject other = (TagObject) obj;
            if (position != other.position) {
                return false;
            }
            return true;
        }
    }

    /**
     * Rebuilds the dot row from the current path list. Child 0 from the layout is kept as page 0's
     * dot and serves as the template for the others.
     */
    private void addRadioGroupChild() {
        radioGroupBanner.clearCheck();
        // Removes from the end down to index 1 so the indices still to be removed stay valid;
        // child 0 remains.
        for (int i = radioGroupBanner.getChildCount() - 1; i > 0; i--) {
            radioGroupBanner.removeViewAt(i);
        }
        // Adds size minus one dots: 4 paths give 3 new buttons, 4 in total; 0 or 1 path adds none.
        for (int i = 1; i < mInitialImageFilePathList.size(); i++) {
            RadioButton rb = new RadioButton(mContext);
            rb.setButtonDrawable(android.R.color.transparent);// 去掉单选圆圈
            rb.setBackgroundResource(R.drawable.selector_image_banner_point);
            // 设置各种布局属性大小
            rb.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
            // Padding values are in pixels, as setPadding takes them.
            rb.setPadding(10, 10, 10, 10);
            rb.setTag(i);
            rb.setGravity(Gravity.CENTER);
            // 存放在RadioGroup中
            radioGroupBanner.addView(rb);
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION: {
                // Saving goes ahead only if both permissions appear in the granted list. The path
                // and current page are read again because time has passed and the user may have
                // swiped.
                if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String saveFilePath = (appSaveImageDir + File.separator + System.currentTimeMillis())
                            + ".jpg";
                    FileUtils.checkAndMakeDir(appSaveImageDir);

                    int currentItem = mImagePager.getCurrentItem();
                    String imageURL = mImagePreviewAdapter.getItemAtPosition(currentItem);
                    saveImage(imageURL, saveFilePath);
                }

                break;
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION: {
                // Only when some permission was permanently denied does a dialog point the user to
                // the app settings; an ordinary denial does nothing.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("警告")
                            .setRationale("请您授予示例应用SD卡读写权限，防止保存功能无法使用")
                            .build()
                            .show();
                }
                break;
            }
        }
    }
}
