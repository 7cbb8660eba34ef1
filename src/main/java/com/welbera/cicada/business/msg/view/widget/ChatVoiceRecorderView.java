/*
 * Press-and-hold voice recording overlay: a host forwards its record button's touch events to
 * onPressToSpeakBtnTouch, which starts recording on press, switches the cancel hint as the finger
 * moves above or below the button's top edge, and on release either discards the audio or stops
 * and passes the file path and length to an EaseVoiceRecorderCallback. A ChatVoiceRecorder does
 * the capture and posts countdown and timeout messages to micImageHandler, which updates the timer
 * text or ends the recording itself. A screen-dim wake lock is held from start until stop or
 * discard, and the overlay hides itself after each outcome.
 */
package com.welbera.cicada.business.msg.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.im.chat.domain.ChatVoiceRecorder;
import com.welbera.startup.common.utils.FileUtils;

public class ChatVoiceRecorderView extends RelativeLayout {

    private View pressToRecordView;

    protected LayoutInflater inflater;
    protected Context context;
    protected Drawable[] micImages;
    protected ChatVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;
    private ImageView recordImage, warnImage;
    protected TextView recordingHint, tv_time_cut;
    private EaseVoiceRecorderCallback recorderCallback;
    AnimationDrawable recordAnimation;

    /**
     * Set when the timeout message has already stopped and delivered the recording, so the
     * following release is ignored; cleared on each new press.
     */
    private boolean ignoreMoveUp = false;


    public ChatVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ignoreMoveUp = false;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.chat_widget_voice_recorder, this);
        recordImage = (ImageView) this.findViewById(R.id.iv_record_icon);
        warnImage = (ImageView) this.findViewById(R.id.iv_record_warn);
        recordingHint = (TextView) this.findViewById(R.id.recording_hint);
        tv_time_cut = (TextView) this.findViewById(R.id.tv_time_cut);
        // micImageHandler is a field initializer, so it already exists when init runs from a
        // constructor and the recorder receives a live handler.
        voiceRecorder = new ChatVoiceRecorder(micImageHandler);

        micImages = new Drawable[]{
                getResources().getDrawable(R.drawable.chat_record_animate_01),
                getResources().getDrawable(R.drawable.chat_record_animate_02),
                getResources().getDrawable(R.drawable.chat_record_animate_03)};

        // Keeps the screen on, dimmed, while recording; acquired in startRecording and released in
        // stopRecoding and discardRecording.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        // The callback and pressed view are stored on every event so the timeout handler can
        // deliver the recording and unpress the button without a touch event.
        this.recorderCallback = recorderCallback;
        pressToRecordView = v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ignoreMoveUp = false;
                try {
                    if (ChatRowVoicePlayClickListener.isPlaying)
                        ChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice(); // 停止语音播放
                    v.setPressed(true);
                    startRecording();
                } catch (Exception e) {
                    v.setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Y is relative to the pressed view, so a negative value such as -30 means the
                // finger has slid above its top edge and releasing now would cancel.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // After a timeout the recording was already stopped and sent, so stopping again
                // here would deliver it a second time.
                if (ignoreMoveUp)
                    return true;
                v.setPressed(false);
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    discardRecording();

                } else {
                    // stop recording and send voice file
                    try {
                        int length = stopRecoding();
                        if (length > 0) {
                            // The overlay is hidden before the callback receives the path and
                            // length of the usable recording.
                            setVisibility(INVISIBLE);
                            if (recorderCallback != null) {
                                recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
                            }
                        } else if (length == 401) {
                            // recorder reported a missing recording permission
                            showWarnView(context.getString(R.string.Recording_without_permission), true);
                        } else {
                            showWarnView(context.getString(R.string.The_recording_time_is_too_short), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setVisibility(INVISIBLE);
                        Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;

            // Any other action, such as a cancelled gesture, throws the recording away and reports
            // the event as unhandled.
            default:
                discardRecording();
                return false;
        }

    }

    public void startRecording() {
        // Without external storage nothing starts and the wake lock is never acquired.
        if (!FileUtils.isSDExist()) {
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            this.setVisibility(View.VISIBLE);
            recordingHint.setText(context.getString(R.string.move_up_to_cancel));
            recordingHint.setBackgroundColor(Color.TRANSPARENT);
            voiceRecorder.startRecording(context);
            tv_time_cut.setText("");
            startAnim();

        } catch (Exception e) {
            // Undoes a partial start: releases the lock, drops any partial audio, hides the
            // overlay and tells the user.
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            this.setVisibility(INVISIBLE);
            Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }

    //设置各个状态图片的展示逻辑
    private void startAnim() {
        recordImage.setVisibility(View.VISIBLE);
        warnImage.setVisibility(GONE);
        recordImage.setBackgroundResource(R.drawable.audio_record);
        recordAnimation = (AnimationDrawable) recordImage.getBackground();//获取到动画背景
        // Stopping first makes start replay the frame animation from its first frame for each new
        // recording.
        recordAnimation.stop();
        recordAnimation.start();
    }

    public void showReleaseToCancelHint() {
        recordingHint.setText(context.getString(R.string.release_to_cancel));
    }

    /**
     * Swaps the recording icon for the warning icon and message; with hideView true the overlay
     * hides 600 ms later, leaving the warning briefly readable.
     */
    public void showWarnView(String warn, boolean hideView) {
        tv_time_cut.setText("");
        warnImage.setVisibility(VISIBLE);
        recordImage.setVisibility(GONE);
        recordingHint.setText(warn);
        if (hideView)
            recordingHint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatVoiceRecorderView.this.setVisibility(INVISIBLE);
                }
            }, 600);
    }

    public void showMoveUpToCancelHint() {
        recordingHint.setText(context.getString(R.string.move_up_to_cancel));
    }

    public void discardRecording() {
        // The lock is released even when nothing is recording; the view is hidden only if a
        // recording was in progress, and recorder errors are swallowed.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            // stop recording
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                this.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns the recorder's reported length; the release path treats a positive value as a
     * recording to send.
     */
    public int stopRecoding() {
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    public String getVoiceFilePath() {

        return voiceRecorder.getVoiceFilePath();
    }

    public String getVoiceFileName() {
        return voiceRecorder.getVoiceFileName();
    }

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }

    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 12:
                    // The recorder passes the remaining seconds as a boxed integer; the icon is
                    // hidden so the countdown digits take its place.
                    int leftTime = (int) msg.obj;

                    recordImage.setVisibility(GONE);
                    tv_time_cut.setText(String.valueOf(leftTime));
                    break;
                case 10:
                    //录音时间超过60s
                    ignoreMoveUp = true;
                    showWarnView(context.getResources().getString(R.string.The_recording_time_is_too_long), true);
                    stopRecoding();

                    if (recorderCallback != null)
                        recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), 60);
                    pressToRecordView.setPressed(false);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Receives a finished recording, either from the release path with the recorder's length or
     * from the timeout path with 60.
     */
    public interface EaseVoiceRecorderCallback {
        /**
         * on voice record complete
         *
         * @param voiceFilePath   录音文件路径
         * @param voiceTimeLength 录音时长
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

}
