// Stand-in for com.baidu.idl.facesdk.FaceTracker, the Baidu face SDK's tracker (a device SDK that
// no registry serves).
package com.baidu.idl.facesdk;

import android.content.Context;

/**
 * Keeps the quality and liveness settings the app gives it. There is no detector behind it.
 */
public class FaceTracker {
    private final Context context;
    private float blurThr;
    private float illumThr;
    private int cropFaceSize;
    private int pitchThr;
    private int yawThr;
    private int rollThr;
    private int minFaceSize;
    private float notFaceThr;
    private float occluThr;
    private boolean checkQuality;
    private boolean verifyLive;

    public FaceTracker(Context context) {
        this.context = context;
    }

    /** Blur limit, 0 to 1. */
    public void set_blur_thr(float thr) {
        blurThr = thr;
    }

    /** Lowest brightness. */
    public void set_illum_thr(float thr) {
        illumThr = thr;
    }

    /** Edge of the cropped face image, in pixels. */
    public void set_cropFaceSize(int size) {
        cropFaceSize = size;
    }

    /** Largest head turn on each axis, in degrees. */
    public void set_eulur_angle_thr(int pitch, int yaw, int roll) {
        pitchThr = pitch;
        yawThr = yaw;
        rollThr = roll;
    }

    /** Smallest face, in pixels. */
    public void set_min_face_size(int size) {
        minFaceSize = size;
    }

    public void set_notFace_thr(float thr) {
        notFaceThr = thr;
    }

    /** Largest occlusion score. */
    public void set_occlu_thr(float thr) {
        occluThr = thr;
    }

    public void set_isCheckQuality(boolean check) {
        checkQuality = check;
    }

    public void set_isVerifyLive(boolean verify) {
        verifyLive = verify;
    }
}
