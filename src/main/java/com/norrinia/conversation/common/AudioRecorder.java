/*
 * Records microphone audio into a named file in the recording folder and plays back that file or
 * any other file from the same folder. The two playback methods share one MediaPlayer and lock on
 * this object while they reset or create it. A MediaRecorder exists only between startRecording
 * and stopRecording. Recording progress is reported through two empty hook methods that a subclass
 * can override: onRecordingChanged on start and stop, and onRecordingDone with the outcome.
 */
package com.norrinia.conversation.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import app.lib.core.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;

public class AudioRecorder {
    private MediaPlayer player;
    private MediaRecorder recorder = null;
    Context context;
    String fileName;

    public AudioRecorder(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        FileUtils.getFile(context, ".cudu.conversationchinese" + File.separator + "recording", fileName);
    }

    /**
     * Plays the file named at construction and returns its duration in milliseconds. Returns 0
     * when an exception released the player and set it to null.
     */
    public int playLastRecording() {
        synchronized (this) {
            try {
                if (player != null) {
                    player.reset();
                } else {
                    player = new MediaPlayer();
                }
                File f = FileUtils.getFile(context, ".cudu.conversationchinese" + File.separator + "recording", fileName);
                if (f != null) {
                    try (FileInputStream inputStream = new FileInputStream(f)) {
                        player.setDataSource(inputStream.getFD());
                    }
                    // prepare blocks until the data is ready, so start can follow directly.
                    player.prepare();
                    player.start();
                }
            } catch (Exception e) {
                if (player != null) player.release();
                player = null;
            }
        }

        if (player != null) {
            return player.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Plays a file from the recording folder by name. The listener runs when the file finishes,
     * but not when loading throws, because the exception path only drops the player.
     */
    public void playRecording(String fileName, CompletionListener listener) {
        synchronized (this) {
            try {
                if (player != null) {
                    player.reset();
                } else {
                    player = new MediaPlayer();
                }
                File f = FileUtils.getFile(context, ".cudu.conversationchinese" + File.separator + "recording", fileName);
                if (f != null) {
                    try (FileInputStream inputStream = new FileInputStream(f)) {
                        player.setDataSource(inputStream.getFD());
                    }
                    player.prepare();
                    player.start();
                    player.setOnCompletionListener(mp -> listener.onPlaybackComplete());
                }
            } catch (Exception e) {
                if (player != null) player.release();
                player = null;
            }
        }
    }

    /**
     * Start using the microphone to obtain an audio recording. The recording is
     * retrieved by calling {@link #stopRecording()}.
     */
    public void startRecording() {
        try {
            // A second call while already recording is ignored, so the current take keeps going.
            if (recorder != null) {
                return;
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // AMR narrowband is an 8 kHz speech codec, which matches this sampling rate.
            recorder.setAudioSamplingRate(8000);
            File file = FileUtils.createFile(context, 1024 * 1024L, ".cudu.conversationchinese", "recording", fileName, false);
            // When the output file cannot be created, the recorder is dropped without calling
            // either hook.
            if (file == null) {
                recorder.release();
                recorder = null;
                return;
            }

            recorder.setOutputFile(file.getAbsolutePath());
            try {
                recorder.prepare();
                recorder.start();
                // The changed hook fires only after start succeeds.
                onRecordingChanged(true);
            } catch (Exception e) {
                // If prepare or start fails, the recorder is released and dropped so a later
                // startRecording can try again.
                recorder.release();
                recorder = null;
            }
        } catch (RuntimeException e) {
            // For example, the microphone source is refused without the record permission.
            if (recorder != null) recorder.release();
            recorder = null;
            onRecordingDone(false);
        }
    }

    /**
     * Empty here so a subclass can override it. It receives true after recording starts and false
     * from every stopRecording call.
     */
    public void onRecordingChanged(boolean isRecording) {

    }

    /**
     * Empty here. It receives false when startRecording hits a runtime error or when stop throws,
     * and true otherwise.
     */
    public void onRecordingDone(boolean success) {

    }

    /**
     * With no recording in progress, it still calls both hooks, reporting success as true.
     */
    public void stopRecording() {
        boolean success = true;
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws if no valid audio was captured, for example when
                // stopped right after starting. The take then counts as failed.
                recorder.stop();
            } catch (Exception e) {
                success = false;
            }
            // A released recorder lets the next startRecording record a new take.
            recorder.release();
            recorder = null;
        }
        onRecordingChanged(false);
        onRecordingDone(success);
    }

    /**
     * Called from playRecording's completion callback once the file has played to its end.
     */
    public interface CompletionListener {

        void onPlaybackComplete();
    }

}
