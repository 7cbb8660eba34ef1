package com.welbera.cicada.business.video.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welbera.cicada.ui.CameraHelper;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.publish.domain.EmsgReceiveVideo;
import com.welbera.cicada.business.video.domain.MediaObject;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.ui.activity.BaseActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a short video with the back camera (yxb://videoRecord, opened for a result by the
 * publish screen): a tap starts, a second tap or the 10-second limit stops. A recording of at
 * least 3 seconds is handed back like a chosen video, as an {@link EmsgReceiveVideo} (not clipped),
 * and also as this screen's RESULT_OK with the extras below; a shorter one is dropped. Without a
 * camera it says so and closes.
 */
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Result extras: the recorded file, its thumbnail picture and its length in ms.
     */
    public static final String EXTRA_VIDEO_PATH = "video_path";
    public static final String EXTRA_VIDEO_THUMB_PATH = "video_thumb_path";
    public static final String EXTRA_VIDEO_DURATION = "video_duration";

    /**
     * Longest recording, in ms: the length the publish screen takes without clipping.
     */
    private static final int MAX_DURATION = 10 * 1000;
    /**
     * Shortest recording kept, in ms; the video list leaves out shorter videos too.
     */
    private static final int MIN_DURATION = 3 * 1000;

    private SurfaceView preview;
    private TextView timeView;
    private TextView tipView;
    private Button recordButton;

    private Camera camera;
    private int cameraId = -1;
    private int cameraOrientation;
    private boolean surfaceReady;
    private MediaRecorder recorder;
    private File outputFile;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the time recorded every half second and stops at the limit, in case the recorder
     * does not report it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            showTime(elapsed);
            if (elapsed >= MAX_DURATION + 500) {
                stopRecording(true);
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_video_record);
        setViewTitle("拍摄视频");
        preview = (SurfaceView) findViewById(R.id.video_record_preview);
        timeView = (TextView) findViewById(R.id.video_record_time);
        tipView = (TextView) findViewById(R.id.video_record_tip);
        recordButton = (Button) findViewById(R.id.video_record_button);
        recordButton.setOnClickListener(this);
        preview.getHolder().addCallback(this);
        showTime(0);

        cameraId = CameraHelper.find(Camera.CameraInfo.CAMERA_FACING_BACK);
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
        // A recording cut off by leaving the screen is not kept.
        if (recorder != null) {
            stopRecording(false);
        }
        releaseCamera();
    }

    private void setupCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The screen stays upright, so the sensor's own turn is what the recording needs; the
        // front camera's preview is mirrored, hence its other turn.
        cameraOrientation = info.orientation;
        int displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation;
        try {
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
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
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_record_button) {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (recorder != null) {
            stopRecording(false);
        }
        super.onBackPressed();
    }

    private void startRecording() {
        if (camera == null || !surfaceReady) {
            showToast("摄像头尚未就绪");
            return;
        }
        outputFile = newVideoFile();
        recorder = new MediaRecorder();
        try {
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(profile());
            recorder.setOrientationHint(cameraOrientation);
            recorder.setMaxDuration(MAX_DURATION);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording(true);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            deleteOutput();
            showToast("无法录制视频，请检查摄像头和录音权限");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        recordButton.setText("停止录制");
        tipView.setText("再次点击结束录制");
        handler.post(ticker);
    }

    /**
     * 480p when the camera has it, else the lowest quality: a post's video stays small.
     */
    private CamcorderProfile profile() {
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
            return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
        }
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
    }

    /**
     * @param keep true hands a long enough recording back and closes; false drops it
     */
    private void stopRecording(boolean keep) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        long duration = Math.min(SystemClock.elapsedRealtime() - startTime, MAX_DURATION);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet.
            stopped = false;
        }
        releaseRecorder();
        recordButton.setText("开始录制");
        tipView.setText("点击开始录制，最长10秒");
        showTime(0);
        if (!keep) {
            deleteOutput();
            return;
        }
        if (!stopped || duration < MIN_DURATION || outputFile == null || outputFile.length() == 0) {
            deleteOutput();
            showToast("录制时间不能少于3秒");
            return;
        }
        deliver(outputFile.getAbsolutePath(), (int) duration);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                // Already locked.
            }
        }
    }

    /**
     * Hands the recording to the publish screen the same way a chosen video comes, and as this
     * screen's result, then closes.
     */
    private void deliver(String videoPath, int duration) {
        String thumbPath = makeThumbnail(videoPath);
        MediaObject mediaObject = new MediaObject();
        mediaObject.setVideoUrl(videoPath);
        mediaObject.setVideoThumbUrl(thumbPath);
        mediaObject.setOutputVideoPath(videoPath);
        mediaObject.setMaxDuration(duration);
        EventBus.getDefault().post(new EmsgReceiveVideo(mediaObject, false));

        Intent data = new Intent();
        data.putExtra(EXTRA_VIDEO_PATH, videoPath);
        data.putExtra(EXTRA_VIDEO_THUMB_PATH, thumbPath);
        data.putExtra(EXTRA_VIDEO_DURATION, duration);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Writes the video's first frame beside it as a JPEG; the video's own path when no frame can
     * be had (as the video list does).
     */
    private String makeThumbnail(String videoPath) {
        try {
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (frame != null) {
                String thumbPath = videoPath.replaceAll("\\.mp4$", "") + "_thumb.jpg";
                boolean written = ImageUtils.bitmapToFile(frame, thumbPath, 90);
                frame.recycle();
                if (written) {
                    return thumbPath;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return videoPath;
    }

    private File newVideoFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
    }

    private void deleteOutput() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
        outputFile = null;
    }

    private void showTime(long elapsed) {
        long seconds = Math.min(elapsed, MAX_DURATION) / 1000;
        timeView.setText(String.format("00:%02d / 00:%02d", seconds, MAX_DURATION / 1000));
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
        if (recorder != null) {
            stopRecording(false);
        }
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                // Not previewing.
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
