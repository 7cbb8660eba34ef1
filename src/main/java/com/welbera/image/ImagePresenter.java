/*
 * Opens the image chooser and image preview screens from a caller's Context. Each method packs its
 * arguments into a transfer object sent as the "transfer_data" intent extra. It then starts the
 * activity and registers the caller's callback through a static setter on that activity class. The
 * constructor initializes the image loader with the same context before either screen can be
 * opened from this instance.
 */
package com.welbera.image;

import android.content.Context;
import android.content.Intent;

import com.welbera.image.choose.ImageChooseActivity;
import com.welbera.image.domain.ChooseTransferData;
import com.welbera.image.domain.PreviewTransferData;
import com.welbera.image.preview.ImagePreviewActivity;
import com.welbera.image.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class ImagePresenter {
    private Context mContext;

    public ImagePresenter(Context context){
        this.mContext = context;
        ImageLoaderUtils.initImageLoader(context);
    }

    /**
     * @param saveDir            图片保存的文件夹名称
     * @param maxCount           可选择图片的最大数量
     * @param isCrop             是否需要剪裁
     * @param selectedPhotoPaths 当前已经选择的图片列表
     * @param imageChooseView    图片选择回调接口
     */

    public void chooseImage(String saveDir, int maxCount, boolean isCrop, ArrayList<String> selectedPhotoPaths,IImageChooseView imageChooseView) {
        Intent intent = new Intent(mContext, ImageChooseActivity.class);
        ChooseTransferData chooseTransferData = new ChooseTransferData();
        chooseTransferData.setAppSaveImageDir(saveDir);
        chooseTransferData.setMaxCount(maxCount);
        chooseTransferData.setSelectedPhoto(selectedPhotoPaths);
        chooseTransferData.setCrop(isCrop);

        intent.putExtra("transfer_data", chooseTransferData);
        // FLAG_ACTIVITY_CLEAR_TOP means that if a chooser is already in the current task, the
        // activities above it are closed rather than a second chooser being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        // Setting the callback after startActivity still comes before the new activity is created,
        // because startActivity only queues the launch.
        ImageChooseActivity.setImageChooseView(imageChooseView);
    }

    /**
     *
     * @param saveDir 保存文件的文件夹名称
     * @param currentShowCursor 当前预览图片的位置
     * @param imagePathList 预览图片的原图地址列表
     * @param thumbImagePathList 预览图片的缩略图地址列表
     * @param canSaveImage 是否可以保存图片
     * @param canDeleteImage 是否可以删除图片
     * @param imagePreView 预览图片回调接口
     */
    public void previewImage(String saveDir, int currentShowCursor, ArrayList<String> imagePathList,ArrayList<String> thumbImagePathList, boolean canSaveImage, boolean canDeleteImage, IImagePreView imagePreView) {

        PreviewTransferData transferDataImagePreView = new PreviewTransferData();
        transferDataImagePreView.setCurPosition(currentShowCursor);
        transferDataImagePreView.setAppSaveImageDir(saveDir);
        transferDataImagePreView.setImageFilePathList(imagePathList);
        transferDataImagePreView.setImageThumbFilePathList(thumbImagePathList);
        transferDataImagePreView.setSave(canSaveImage);
        transferDataImagePreView.setShowDelete(canDeleteImage);
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        // Unlike chooseImage, no intent flags are set here, so the activity's declared launch mode
        // alone decides whether a new screen is stacked.
        intent.putExtra("transfer_data", transferDataImagePreView);
        mContext.startActivity(intent);
        ImagePreviewActivity.setImagePreView(imagePreView);
    }
}
