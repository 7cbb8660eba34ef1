package com.welbera.cicada.business.video.view.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.appliance.publish.domain.EmsgReceiveVideo;
import com.welbera.cicada.business.video.domain.MediaObject;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Cuts a 10-second piece out of a longer local video (yxb://video_clip, the video's path under
 * "transfer_data"): the user slides the start, the piece plays in a loop, and "完成" copies it
 * into a new file without re-encoding. The piece goes to the publish screen as a clipped
 * {@link EmsgReceiveVideo}, and this screen closes together with the video list that opened it
 * (the list put itself in App.actList for that).
 */
public class VideoClipFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Length of the piece kept, in ms.
     */
    private static final int CLIP_DURATION = 10 * 1000;
    /**
     * Largest sample the copy reads when the video does not say.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;

    private VideoView videoView;
    private TextView rangeView;
    private SeekBar seekBar;
    private Button doneButton;

    private String sourcePath;
    private int duration;
    /**
     * Start of the piece, in ms.
     */
    private int clipStart;
    private boolean clipping;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Brings the playback back to the piece's start once it passes the piece's end.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying()
                    && videoView.getCurrentPosition() >= clipStart + CLIP_DURATION) {
                videoView.seekTo(clipStart);
            }
            handler.postDelayed(this, 200);
        }
    };

    public VideoClipFragment() {
        super(R.layout.fragment_video_clip);
    }

    @Override
    protected void InitView() {
        videoView = (VideoView) findViewById(R.id.video_clip_video);
        rangeView = (TextView) findViewById(R.id.video_clip_range);
        seekBar = (SeekBar) findViewById(R.id.video_clip_seekbar);
        doneButton = (Button) findViewById(R.id.video_clip_done);
        doneButton.setOnClickListener(this);

        sourcePath = getArguments() == null ? null : getArguments().getString("transfer_data");
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
            showToast("视频不存在");
            getActivity().finish();
            return;
        }
        setDuration(readDuration(sourcePath));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                clipStart = progress * 1000;
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.seekTo(clipStart);
                videoView.start();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (duration <= 0) {
                    setDuration(mp.getDuration());
                }
                videoView.seekTo(clipStart);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.seekTo(clipStart);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("无法播放此视频");
                return true;
            }
        });
        videoView.setVideoPath(sourcePath);
    }

    /**
     * The video's length in ms from its metadata; 0 when it can't be read (the player tells it
     * later then).
     */
    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing held.
            }
        }
    }

    /**
     * The slider runs over the whole seconds the piece may start at.
     */
    private void setDuration(int duration) {
        this.duration = duration;
        seekBar.setMax(Math.max(0, (duration - CLIP_DURATION) / 1000));
        if (clipStart > seekBar.getMax() * 1000) {
            clipStart = seekBar.getMax() * 1000;
        }
        showRange();
    }

    private void showRange() {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        int end = duration > 0 ? Math.min(clipStart + CLIP_DURATION, duration) : clipStart + CLIP_DURATION;
        rangeView.setText("保留 " + format.format(new Date(clipStart)) + " - " + format.format(new Date(end)));
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(loop);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(loop);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_clip_done && !clipping) {
            clip();
        }
    }

    /**
     * Copies the piece into a new file off the main thread.
     */
    private void clip() {
        clipping = true;
        doneButton.setEnabled(false);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        showWaitDialog();
        final String source = sourcePath;
        final long startUs = clipStart * 1000L;
        final long endUs = (clipStart + CLIP_DURATION) * 1000L;
        final File output = newClipFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long clippedUs;
                try {
                    clippedUs = copyPiece(source, output.getAbsolutePath(), startUs, endUs);
                } catch (Exception e) {
                    e.printStackTrace();
                    clippedUs = -1;
                }
                final String thumbPath = clippedUs > 0 ? makeThumbnail(output.getAbsolutePath()) : null;
                final long result = clippedUs;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroy() || getActivity() == null) {
                            return;
                        }
                        dismissWaitDialog();
                        clipping = false;
                        doneButton.setEnabled(true);
                        if (result <= 0) {
                            output.delete();
                            showToast("视频剪辑失败");
                        } else {
                            deliver(output.getAbsolutePath(), thumbPath, (int) (result / 1000));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the samples of the video's audio and video tracks from startUs (from the key frame
     * before it, so the piece starts with a whole picture) up to endUs into a new MP4.
     *
     * @return the length of the piece in µs
     */
    static long copyPiece(String source, String target, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            int bufferSize = DEFAULT_BUFFER_SIZE;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            if (tracks.isEmpty()) {
                return -1;
            }
            muxer.setOrientationHint(readRotation(source));
            muxer.start();
            started = true;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            long lastUs = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                if (sampleUs > endUs) {
                    break;
                }
                Integer track = tracks.get(extractor.getSampleTrackIndex());
                if (track != null) {
                    if (firstUs < 0) {
                        firstUs = sampleUs;
                    }
                    info.offset = 0;
                    info.size = size;
                    info.presentationTimeUs = Math.max(0, sampleUs - firstUs);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                    lastUs = Math.max(lastUs, info.presentationTimeUs);
                }
                extractor.advance();
            }
            return lastUs;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                } catch (RuntimeException e) {
                    // Not finalized: the file is dropped by the caller.
                    muxer.release();
                    throw e;
                }
                muxer.release();
            }
        }
    }

    /**
     * The turn the source video is shown with, kept for the piece.
     */
    private static int readRotation(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing held.
            }
        }
    }

    /**
     * The piece's first frame as a JPEG beside it; the piece's own path when no frame can be had.
     */
    private static String makeThumbnail(String videoPath) {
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

    private File newClipFile() {
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getActivity().getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "clip_" + System.currentTimeMillis() + ".mp4");
    }

    /**
     * Hands the piece to the publish screen and closes this screen and the video list behind it.
     */
    private void deliver(String clipPath, String thumbPath, int clipDuration) {
        MediaObject mediaObject = new MediaObject();
        mediaObject.setVideoUrl(sourcePath);
        mediaObject.setVideoThumbUrl(thumbPath);
        mediaObject.setOutputVideoPath(clipPath);
        mediaObject.setMaxDuration(clipDuration);
        EventBus.getDefault().post(new EmsgReceiveVideo(mediaObject, true));
        // Copied first: each list screen takes itself out of App.actList in its onDestroy.
        for (Activity activity : new ArrayList<>(App.actList)) {
            activity.finish();
        }
        App.actList.clear();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
