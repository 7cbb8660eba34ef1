package com.welbera.cicada.business.video.view.impl;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.videoplayer.FullScreenUtils;
import com.welbera.startup.common.ui.activity.BaseActivity;

/**
 * Plays one video full screen with the system's play controls (yxb://videoPlayer, the video's
 * local path or web address under "transfer_data"), for instance the video about to be
 * published. A video that can't be played is reported and the screen closes.
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private ProgressBar loading;
    /**
     * Where the video stood when the screen was left, and whether it was playing.
     */
    private int position;
    private boolean wasPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setToolbarVisible(false);
        FullScreenUtils.toggleHideyBar(this);
        videoView = (VideoView) findViewById(R.id.video_player_video);
        loading = (ProgressBar) findViewById(R.id.video_player_loading);
        findViewById(R.id.video_player_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String path = getIntent().getStringExtra("transfer_data");
        if (TextUtils.isEmpty(path)) {
            showToast("无法播放此视频");
            finish();
            return;
        }
        final MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The controls stay up so the video can be played again.
                controller.show(0);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading.setVisibility(View.GONE);
                showToast("无法播放此视频");
                finish();
                return true;
            }
        });
        if (path.startsWith("/")) {
            videoView.setVideoPath(path);
        } else {
            videoView.setVideoURI(Uri.parse(path));
        }
        videoView.start();
    }

    /**
     * Full screen: the status bar is hidden rather than coloured.
     */
    @Override
    protected void setStatusBar() {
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
            videoView.seekTo(position);
            videoView.start();
            wasPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
