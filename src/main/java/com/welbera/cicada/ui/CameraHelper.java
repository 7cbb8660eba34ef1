package com.welbera.cicada.ui;

import android.hardware.Camera;

/**
 * Finding and opening the device camera, for the screens that film, scan or take a face.
 */
public class CameraHelper {

    /**
     * The camera facing the given way (Camera.CameraInfo.CAMERA_FACING_*), or the first one when
     * none does; -1 without any camera.
     */
    public static int find(int facing) {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The opened camera, or null when it can't be had (in use, or no permission).
     */
    public static Camera open(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
