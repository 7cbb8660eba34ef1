/*
 * Callback interface that ImagePresenter.previewImage hands to ImagePreviewActivity, receiving
 * image paths.
 */
package com.welbera.image;

import java.util.List;

public interface IImagePreView {
    void preViewedImage(List<String> images);
}
