package com.welbera.cicada.business.msg.view.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Plays the voice message of one chat row and animates the row's voice icon while it plays.
 * Only one message plays at a time: the playing listener, the message id and the playing flag are
 * kept in static fields, which the voice rows read to draw the right icon and the recorder reads
 * to stop playback before recording. Tapping the playing message again stops it.
 */
public class ChatRowVoicePlayClickListener implements View.OnClickListener {

    private static final String TAG = "VoicePlayClickListener";

    /** Whether a voice message is playing now. */
    public static boolean isPlaying = false;
    /** The listener of the message playing now, or of the last one played. */
    public static ChatRowVoicePlayClickListener currentPlayListener = null;
    /** Id of the message playing now, or null. */
    public static String playMsgId;

    private final EMMessage message;
    private final EMVoiceMessageBody voiceBody;
    private final ImageView voiceIconView;
    private final ImageView unreadView;
    private final MultiItemTypeAdapter<EMMessage> adapter;
    private final Activity activity;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;

    /**
     * @param voiceIconView the row's voice icon, animated while playing
     * @param unreadView    the row's unread marker (received messages), hidden once played
     * @param adapter       redrawn when playback ends, so every row shows its resting icon
     */
    public ChatRowVoicePlayClickListener(EMMessage message, ImageView voiceIconView, ImageView unreadView,
                                         MultiItemTypeAdapter<EMMessage> adapter, Activity activity) {
        this.message = message;
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.voiceIconView = voiceIconView;
        this.unreadView = unreadView;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean sameMessage = message.getMsgId().equals(playMsgId);
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
            }
            if (sameMessage) {
                // a second tap on the playing message only stops it
                return;
            }
        }
        playVoice(voiceBody.getLocalUrl());
    }

    /**
     * Plays the recording at the path; a missing file or a player error leaves the row as it was.
     */
    public void playVoice(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            Log.w(TAG, "voice file not found: " + filePath);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(filePath);
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            player.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + filePath, e);
            player.release();
            return;
        }
        mediaPlayer = player;
        playMsgId = message.getMsgId();
        isPlaying = true;
        currentPlayListener = this;
        showAnimation();

        if (EMMessage.Direct.RECEIVE == message.direct() && !message.isListened()) {
            message.setListened(true);
            if (unreadView != null) {
                unreadView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stops playback, puts back the resting icon and redraws the list.
     */
    public void stopPlayVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        voiceIconView.setBackgroundResource(EMMessage.Direct.RECEIVE == message.direct()
                ? R.drawable.chat_from_voice_playing : R.drawable.chat_to_voice_playing);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
        if (!activity.isFinishing()) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Swaps the icon for the playing animation (voice_from_icon / voice_to_icon) and starts it. */
    private void showAnimation() {
        voiceIconView.setBackgroundResource(EMMessage.Direct.RECEIVE == message.direct()
                ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        Drawable background = voiceIconView.getBackground();
        if (background instanceof AnimationDrawable) {
            voiceAnimation = (AnimationDrawable) background;
            voiceAnimation.start();
        }
    }
}
