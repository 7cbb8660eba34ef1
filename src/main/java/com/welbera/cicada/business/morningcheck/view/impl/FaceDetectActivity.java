package com.welbera.cicada.business.morningcheck.view.impl;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.baidu.aip.FaceSDKManager;
import com.welbera.cicada.ui.CameraHelper;
import com.welbera.cicada.R;
import com.welbera.cicada.business.mine.domain.EMsgFaceInfo;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.ui.activity.BaseActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Face capture (yxb://face_detect): shows the front camera, takes a picture when the user taps the
 * shutter, cuts the middle square out of it at the face tracker's crop size, saves it and hands
 * its path to the opener as a sticky {@link EMsgFaceInfo}, then closes. Without a camera, or when
 * the camera or the face SDK can't be had, it says so and closes.
 */
public class FaceDetectActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Edge of the saved face picture, in pixels: the crop size App gives the face tracker.
     */
    private static final int FACE_IMAGE_SIZE = 400;
    /**
     * Longest edge the taken picture is decoded at; the face is cut from this.
     */
    private static final int DECODE_MAX_SIZE = 1280;

    private SurfaceView preview;
    private Button takeButton;
    private Camera camera;
    private int cameraId = -1;
    private boolean surfaceReady;
    private boolean taking;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_face_detect);
        setViewTitle("人脸采集");
        preview = (SurfaceView) findViewById(R.id.face_detect_preview);
        takeButton = (Button) findViewById(R.id.face_detect_take);
        takeButton.setOnClickListener(this);
        preview.getHolder().addCallback(this);

        // The tracker is handed out only once App has loaded the SDK's license.
        try {
            FaceSDKManager.getInstance().getFaceTracker(this);
        } catch (IllegalStateException e) {
            showToast("人脸识别初始化失败");
            finish();
            return;
        }
        cameraId = CameraHelper.find(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (cameraId < 0) {
            showToast("未检测到可用的摄像头");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraId < 0 || isFinishing()) {
            return;
        }
        camera = CameraHelper.open(cameraId);
        if (camera == null) {
            showToast("无法打开摄像头，请检查摄像头权限");
            finish();
            return;
        }
        setupCamera();
        if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void setupCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        try {
            camera.setDisplayOrientation(displayOrientation(info));
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // The camera keeps its own settings; the preview still works.
            e.printStackTrace();
        }
    }

    /**
     * Degrees to turn the preview so it stands upright on the screen (the front camera's preview
     * is mirrored by the system, hence the other sum).
     */
    private int displayOrientation(Camera.CameraInfo info) {
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            showToast("无法打开摄像头，请检查摄像头权限");
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                // Not previewing.
            }
            camera.release();
            camera = null;
        }
        taking = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                // Not previewing.
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.face_detect_take) {
            takePicture();
        }
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    saveFace(data, info.orientation);
                }
            });
        } catch (RuntimeException e) {
            captureFailed();
        }
    }

    /**
     * Turns the picture upright, cuts the face square out of it and writes it, off the main
     * thread; then hands the file to the opener.
     */
    private void saveFace(final byte[] jpeg, final int orientation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = writeFace(jpeg, orientation);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroy()) {
                            return;
                        }
                        if (path == null) {
                            captureFailed();
                        } else {
                            deliver(path);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @return the saved file's path, null when the picture can't be read or written
     */
    private String writeFace(byte[] jpeg, int orientation) {
        if (jpeg == null || jpeg.length == 0) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= DECODE_MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            if (picture == null) {
                return null;
            }
            // The middle square, turned upright and scaled to the face size in one step.
            int side = Math.min(picture.getWidth(), picture.getHeight());
            int left = (picture.getWidth() - side) / 2;
            int top = (picture.getHeight() - side) / 2;
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            float scale = (float) FACE_IMAGE_SIZE / side;
            matrix.postScale(scale, scale);
            Bitmap face = Bitmap.createBitmap(picture, left, top, side, side, matrix, true);
            String path = AppContext.getAppSaveImageDir() + File.separator + "face_"
                    + System.currentTimeMillis() + ".jpg";
            boolean written = ImageUtils.bitmapToFile(face, path, 90);
            if (face != picture) {
                face.recycle();
            }
            picture.recycle();
            return written ? path : null;
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void captureFailed() {
        taking = false;
        showToast("拍照失败，请重试");
        // takePicture stops the preview; it is started again for the next try.
        startPreview();
    }

    /**
     * Posts the face picture as a sticky event. An opener that is registered gets it at once (it
     * subscribes on the main thread, where this runs), and the sticky copy is then dropped so a
     * later screen does not upload the same picture again; an opener that was recreated meanwhile
     * finds it when it registers.
     */
    private void deliver(String path) {
        EMsgFaceInfo event = new EMsgFaceInfo(path);
        EventBus eventBus = EventBus.getDefault();
        eventBus.postSticky(event);
        if (eventBus.hasSubscriberForEvent(EMsgFaceInfo.class)) {
            eventBus.removeStickyEvent(event);
        }
        finish();
    }
}
