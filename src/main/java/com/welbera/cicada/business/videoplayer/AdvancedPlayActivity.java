package com.welbera.cicada.business.videoplayer;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.live.domain.CameraInfo;
import com.welbera.cicada.business.live.domain.CameraLivePlayInfo;
import com.welbera.cicada.business.live.presenter.LivePresenter;
import com.welbera.cicada.business.live.view.LiveCloudView;
import com.welbera.cicada.business.videoplayer.domain.EMSNotifyLiveCloudStatus;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen player (yxb://live) for the {@link VideoInfo} under "transfer_data": a camera's live
 * stream (play type 0) or a recorded video (play type 1), in the orientation the info names (0
 * landscape, 1 portrait). A recorded video already downloaded into the video cache plays from
 * there, with play controls. A live stream opened from the camera list may come with the other
 * cameras ("arraylist", the current one at "position", "is_master" for a head's view): a bar at
 * the bottom switches between them, asking the server for each camera's address. A tap on the
 * picture shows or hides the bars.
 */
public class AdvancedPlayActivity extends BaseActivity implements LiveCloudView {

    private static final int PLAY_TYPE_LIVE = 0;

    private VideoView videoView;
    private ImageView thumbView;
    private ProgressBar loading;
    private View topBar;
    private TextView titleView;
    private View cameraBar;
    private LinearLayout cameraContainer;

    private VideoInfo videoInfo;
    private ArrayList<CameraInfo> cameras;
    private int currentCamera;
    /**
     * The camera whose address is being asked for, -1 when none.
     */
    private int requestedCamera = -1;
    private boolean isMaster;
    private boolean barsShown = true;
    /**
     * Where a recorded video stood when the screen was left, and whether it was playing.
     */
    private int position;
    private boolean wasPlaying;
    private LivePresenter livePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoInfo = getIntent().getParcelableExtra("transfer_data");
        if (videoInfo != null) {
            setRequestedOrientation(videoInfo.getSCREEN_ORIENTATION() == 0
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_advanced_play);
        setToolbarVisible(false);
        FullScreenUtils.toggleHideyBar(this);
        videoView = (VideoView) findViewById(R.id.advanced_play_video);
        thumbView = (ImageView) findViewById(R.id.advanced_play_thumb);
        loading = (ProgressBar) findViewById(R.id.advanced_play_loading);
        topBar = findViewById(R.id.advanced_play_top);
        titleView = (TextView) findViewById(R.id.advanced_play_title);
        cameraBar = findViewById(R.id.advanced_play_camera_bar);
        cameraContainer = (LinearLayout) findViewById(R.id.advanced_play_cameras);
        findViewById(R.id.advanced_play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            showToast("无法播放此视频");
            finish();
            return;
        }
        livePresenter = new LivePresenter(this, this);
        EventBus.getDefault().register(this);
        isMaster = getIntent().getBooleanExtra("is_master", false);
        cameras = getIntent().getParcelableArrayListExtra("arraylist");
        currentCamera = getIntent().getIntExtra("position", 0);
        titleView.setText(videoInfo.getVideoName());
        setupPlayer();
        showCameraBar();
        play(videoInfo.getVideoUrl());
    }

    /**
     * Full screen: the status bar is hidden rather than coloured.
     */
    @Override
    protected void setStatusBar() {
    }

    private boolean isLive() {
        return videoInfo.getPlayType() == PLAY_TYPE_LIVE;
    }

    private void setupPlayer() {
        if (!isLive()) {
            videoView.setMediaController(new MediaController(this));
        }
        if (!TextUtils.isEmpty(videoInfo.getVideoThumbUrl())) {
            GlideImageDisplayer.display(this, thumbView, videoInfo.getVideoThumbUrl());
        } else {
            thumbView.setVisibility(View.GONE);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading.setVisibility(View.GONE);
                thumbView.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading.setVisibility(View.GONE);
                showToast(isLive() ? "直播加载失败，请稍后重试" : "无法播放此视频");
                return true;
            }
        });
        // The thumbnail covers the picture until it plays, so it takes the taps too.
        View.OnTouchListener toggle = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && v == videoView) {
                    videoView.onTouchEvent(event);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleBars();
                }
                return true;
            }
        };
        videoView.setOnTouchListener(toggle);
        thumbView.setOnTouchListener(toggle);
    }

    /**
     * Plays the address; a recorded web video already in the video cache (kept under the last
     * part of its address) plays from the file.
     */
    private void play(String url) {
        loading.setVisibility(View.VISIBLE);
        if (!isLive() && url.startsWith("http")) {
            String[] parts = url.split("/");
            File cached = new File(AppContext.getCacheVideoPath() + parts[parts.length - 1]);
            if (cached.isFile() && cached.length() > 0) {
                url = cached.getAbsolutePath();
            }
        }
        if (url.startsWith("/")) {
            videoView.setVideoPath(url);
        } else {
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.start();
    }

    private void toggleBars() {
        barsShown = !barsShown;
        int visibility = barsShown ? View.VISIBLE : View.GONE;
        topBar.setVisibility(visibility);
        if (cameras != null && cameras.size() > 1) {
            cameraBar.setVisibility(visibility);
        }
    }

    /**
     * One entry per camera when there are several; the one playing is marked.
     */
    private void showCameraBar() {
        cameraContainer.removeAllViews();
        if (!isLive() || cameras == null || cameras.size() <= 1) {
            cameraBar.setVisibility(View.GONE);
            return;
        }
        cameraBar.setVisibility(barsShown ? View.VISIBLE : View.GONE);
        int padding = ScreenUtils.dip2px(this, 16);
        for (int i = 0; i < cameras.size(); i++) {
            final int index = i;
            CameraInfo camera = cameras.get(i);
            TextView item = new TextView(this);
            item.setText(camera.getDeviceName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setTextSize(14);
            if (i == currentCamera) {
                item.setTextColor(Color.parseColor("#7BD500"));
            } else {
                item.setTextColor(canWatch(camera) ? Color.WHITE : Color.GRAY);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTo(index);
                }
            });
            cameraContainer.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The camera list's rule: a head watches every camera; others those without open hours, or
     * with open hours that allow it now.
     */
    private boolean canWatch(CameraInfo camera) {
        return isMaster || 1 != camera.getOpenSettingStatus() || camera.isAllow();
    }

    private void switchTo(int index) {
        if (index == currentCamera || index < 0 || index >= cameras.size()) {
            return;
        }
        CameraInfo camera = cameras.get(index);
        if (!canWatch(camera)) {
            showToast("该摄像头不在开放时间内");
            return;
        }
        requestedCamera = index;
        livePresenter.getViewAddress(camera.getDeviceId(), 2);
    }

    /**
     * The live privileges changed: the server is asked again for the camera playing, so a camera
     * that is no longer open stops. Without the camera list the camera is not known, and the
     * stream goes on until the server ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloudStatusChanged(EMSNotifyLiveCloudStatus msg) {
        if (!isLive() || cameras == null || currentCamera < 0 || currentCamera >= cameras.size()) {
            return;
        }
        requestedCamera = currentCamera;
        livePresenter.getViewAddress(cameras.get(currentCamera).getDeviceId(), 2);
    }

    @Override
    public void onGetPlayAddressSuccess(CameraLivePlayInfo cameraLivePlayInfo) {
        int index = requestedCamera;
        requestedCamera = -1;
        if (cameraLivePlayInfo == null || index < 0) {
            return;
        }
        if (cameraLivePlayInfo.getStatus() == 0 || TextUtils.isEmpty(cameraLivePlayInfo.getSrc())) {
            showToast("设备已离线或者不在有效开放时间内");
            // The camera playing is closed now: the stream stops.
            if (index == currentCamera) {
                videoView.stopPlayback();
                finish();
            }
            return;
        }
        if (index == currentCamera && cameraLivePlayInfo.getSrc().equals(videoInfo.getVideoUrl())) {
            return;
        }
        currentCamera = index;
        videoInfo.setVideoUrl(cameraLivePlayInfo.getSrc());
        videoInfo.setVideoName(cameras.get(index).getDeviceName());
        titleView.setText(videoInfo.getVideoName());
        showCameraBar();
        videoView.stopPlayback();
        play(cameraLivePlayInfo.getSrc());
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPlaying = videoView.isPlaying();
        if (wasPlaying) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            // A live stream goes on at the present; a recorded video where it stopped.
            if (!isLive()) {
                videoView.seekTo(position);
            }
            videoView.start();
            wasPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (livePresenter != null) {
            livePresenter.unsubcrible();
        }
        videoView.stopPlayback();
        super.onDestroy();
    }
}
