/*
 * Defines the callbacks a camera list screen receives when a page of cameras loads or when loading
 * fails.
 */
package com.welbera.cicada.business.live.view;

import com.welbera.cicada.business.live.domain.CameraListInfo;
import com.welbera.startup.common.ui.activity.IBaseView;

public interface ICameraListView extends IBaseView {
    void showCameraList(CameraListInfo cameraInfoList);
    void getCameraListFailure(String errorCode, String msg);
}
