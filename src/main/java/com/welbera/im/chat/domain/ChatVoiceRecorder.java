package com.welbera.im.chat.domain;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice message at a time into an AMR file (the app's files folder "voice"), over
 * MediaRecorder. While recording it tells the given handler, once a second: in the last
 * {@value #COUNTDOWN_SECONDS} seconds message {@value #MSG_TIME_LEFT} with the seconds left (an
 * Integer in obj), and at {@value #MAX_SECONDS} seconds message {@value #MSG_TIME_UP}; the
 * handler's owner then stops the recording.
 */
public class ChatVoiceRecorder {

    /** Longest voice message, in seconds. */
    private static final int MAX_SECONDS = 60;
    /** The last seconds that are counted down. */
    private static final int COUNTDOWN_SECONDS = 10;
    /** Handler message: seconds left, in obj. */
    private static final int MSG_TIME_LEFT = 12;
    /** Handler message: the longest length is reached. */
    private static final int MSG_TIME_UP = 10;

    private static final String VOICE_DIR = "voice";
    private static final String EXTENSION = ".amr";

    private final Handler handler;
    private MediaRecorder recorder;
    private boolean isRecording;
    private long startTime;
    private File file;
    private String voiceFileName;

    /**
     * The handler gets the countdown messages; the ticks run on its thread.
     */
    public ChatVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts a new recording, dropping one still running.
     *
     * @throws IOException      when the file can't be made
     * @throws RuntimeException when the microphone can't be used (for instance without the
     *                          recording permission)
     */
    public void startRecording(Context context) throws IOException {
        discardRecording();
        file = null;
        voiceFileName = null;
        File dir = context.getExternalFilesDir(VOICE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), VOICE_DIR);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        voiceFileName = "voice_" + System.currentTimeMillis() + EXTENSION;
        file = new File(dir, voiceFileName);

        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            deleteFile();
            throw e;
        }
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Stops the recording and keeps the file.
     *
     * @return the length in whole seconds; 0 when nothing usable was recorded (shorter than a
     * second, or no file, for instance without the recording permission), in which case the
     * file is deleted
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        handler.removeCallbacks(ticker);
        isRecording = false;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no audio data was received
            stopped = false;
        }
        releaseRecorder();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (!stopped || seconds < 1 || file == null || !file.exists() || file.length() == 0) {
            deleteFile();
            return 0;
        }
        return seconds;
    }

    /**
     * Stops the running recording and deletes its file; a finished recording is left alone.
     */
    public void discardRecording() {
        handler.removeCallbacks(ticker);
        isRecording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was recorded
            }
            releaseRecorder();
            deleteFile();
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Path of the last recording's file (null before the first one).
     */
    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteFile() {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Once a second while recording: the countdown, then the time-up message.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (elapsed >= MAX_SECONDS) {
                handler.sendEmptyMessage(MSG_TIME_UP);
                return;
            }
            int left = MAX_SECONDS - elapsed;
            if (left <= COUNTDOWN_SECONDS) {
                handler.sendMessage(Message.obtain(handler, MSG_TIME_LEFT, left));
            }
            handler.postDelayed(this, 1000);
        }
    };
}
