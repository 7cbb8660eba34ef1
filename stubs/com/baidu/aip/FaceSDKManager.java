// Stand-in for com.baidu.aip.FaceSDKManager, the Baidu face SDK's entry point (a device SDK that
// no registry serves).
package com.baidu.aip;

import android.content.Context;

import com.baidu.idl.facesdk.FaceTracker;

/**
 * Keeps the license the app passes and hands out one shared FaceTracker. No license is checked
 * and nothing is detected.
 */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private String licenseId;
    private String licenseFileName;
    private FaceTracker faceTracker;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String licenseId, String licenseFileName) {
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }

    /** The shared tracker, created on first use. Throws IllegalStateException before init. */
    public synchronized FaceTracker getFaceTracker(Context context) {
        if (licenseId == null) {
            throw new IllegalStateException("FaceSDKManager.init has not been called");
        }
        if (faceTracker == null) {
            faceTracker = new FaceTracker(context.getApplicationContext());
        }
        return faceTracker;
    }
}
