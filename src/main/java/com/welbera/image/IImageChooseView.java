package com.welbera.image;

import com.welbera.image.domain.PhotoFileModel;

import java.util.List;

/**
 * Callback from the choose screen with the chosen paths and original-image records.
 */
public interface IImageChooseView {
    /**
     *
     * @param localImageList 本地图片地址
     * @param originalImages 原图
     */
    void choosedImage(List<String> localImageList, List<PhotoFileModel> originalImages);
}
