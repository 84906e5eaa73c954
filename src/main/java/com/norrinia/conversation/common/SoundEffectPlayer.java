/*
 * Plays a short clip from a file path or an app resource through a SoundPool and tells one
 * listener when it has finished. When the file cannot be read or playback throws, it speaks the
 * given word with text-to-speech instead. SoundPool gives no end-of-playback event, so the clip's
 * length is measured beforehand with a throwaway MediaPlayer, and a Handler task posted for that
 * many milliseconds marks the end. Loading is asynchronous: a play call on an unloaded player
 * loads the sound, and the load callback sets loaded and starts playback. The end task,
 * stopPlayback, and each finished or failed utterance all call the listener's onFinished.
 */
package com.norrinia.conversation.common;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public class SoundEffectPlayer {
    private Context context;
    private ConversationAudioPlayer.PlaybackListener listener;
    private SoundPool soundPool;
    /**
     * A streamId of zero means no stream is active; stopPlayback acts only on a positive streamId.
     */
    private int soundId, streamId;
    private Handler handler;
    private String path;
    private boolean playing = false;
    /**
     * Set by the load callback and cleared by setPath, stopPlayback and the end task, so each new
     * clip is loaded again.
     */
    private boolean loaded = false;
    /**
     * Passed to SoundPool.play as the playback rate and used to divide the measured length.
     */
    private float volume = 1;
    private long pausedPosition = 0;
    private long duration = 0;
    /**
     * A single instance is kept so stopPlayback can remove the same pending callback.
     */
    private Runnable stopTask = new StopRunnable();

    public SoundEffectPlayer(Context context) {
        this.context = context;
        initSoundPool();
    }

    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            // At most five streams can play from this pool at once.
            builder.setAudioAttributes(audioAttributes)
                    .setMaxStreams(5);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
    }

    private void loadFromFile(String word) {
        if (soundPool == null) {
            initSoundPool();
        }
        // A file that cannot be read gives no load callback, so its word is spoken instead.
        if (!new File(path).canRead()) {
            speak(word);
            return;
        }
        // The length is measured before the load, so the delay is ready when the load callback
        // starts playback.
        duration = measureDuration(path, volume);
        soundId = soundPool.load(path, 1);
        // Playback starts from this listener once the pool finishes loading; the word is kept for
        // the speech fallback.
        soundPool.setOnLoadCompleteListener(new LoadCompleteListener(word));
    }

    private void loadFromResource(int resource) {
        if (soundPool == null) {
            initSoundPool();
        }
        duration = measureDuration(resource, volume);
        soundId = soundPool.load(context, resource, 1);
        soundPool.setOnLoadCompleteListener(new LoadCompleteListener(""));
    }

    private void startPlayback(String word) {
        try {
            if (soundPool == null) {
                initSoundPool();
            }
            // Does nothing until the sound is loaded or while it is already playing, so repeated
            // calls do not start a second stream.
            if (loaded && !playing) {
                if (pausedPosition == 0) {
                    // Both channel volumes are full, loop 0 plays the sound once, and the last
                    // argument sets the rate.
                    streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, volume);
                } else {
                    soundPool.resume(streamId);
                }
                soundPool.setLoop(streamId, 0);
                handler = new Handler();
                // Example: a measured length of 2400 ms with pausedPosition 0 posts the end task
                // 2400 ms later.
                handler.postDelayed(stopTask, duration - pausedPosition);
                playing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            speak(word);
        }
    }

    // Length of the file in ms divided by the playback rate; 0 when it cannot be opened.
    public long measureDuration(String filepath, float volume) {
        return measureDuration(Uri.fromFile(new File(filepath)), volume);
    }

    private long measureDuration(int resource, float volume) {
        return measureDuration(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resource), volume);
    }

    /**
     * Example: a 3000 ms clip at gain 1 gives 3000, and at gain 0.5 gives 6000, matching half-rate
     * playback. When MediaPlayer.create returns null, the result is 0, and the end task then runs
     * at once.
     */
    private long measureDuration(Uri uri, float volume) {
        MediaPlayer mp = MediaPlayer.create(context, uri);
        float length = volume;
        if (mp != null) {
            try {
                length = (int) (mp.getDuration() / volume);
            } catch (Throwable e) {
                mp.release();
            }
        } else {
            length = 0;
        }
        if (mp != null) {
            mp.release();
        }
        return (long) length;
    }

    private TextToSpeech tts;
    private boolean ttsReady;
    // The word asked for while the engine was starting, spoken once it is ready.
    private String pendingWord;

    public void initTts(Context context) {
        try {
            // A success status speaks any word that arrived while the engine was starting.
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    ttsReady = true;
                    if (pendingWord != null) speak(pendingWord);
                } else {
                    ttsReady = false;
                }
            });
            // The end of speech reaches the same onFinished as the end of a clip, so callers get
            // one signal whichever path was used.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    // do nothing
                }

                @Override
                public void onDone(String utteranceId) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("TTS", "initializeTTS : " + e.toString());
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playFile(String word) {
        if (loaded) {
            startPlayback(word);
        } else {
            loadFromFile(word);
        }
    }

    public void playResource(int resource) {
        if (loaded) {
            startPlayback("");
        } else {
            loadFromResource(resource);
        }
    }

    /**
     * Uses the same start logic as startPlayback, except that a failure only prints the trace and
     * never falls back to speech. When nothing is loaded, it loads the resource the same way
     * loadFromResource does.
     */
    public void playResourceFromStart(int resource) {
        if (loaded) {
            try {
                if (soundPool == null) {
                    initSoundPool();
                }
                if (loaded && !playing) {
                    if (pausedPosition == 0) {
                        streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, volume);
                    } else {
                        soundPool.resume(streamId);
                    }
                    soundPool.setLoop(streamId, 0);
                    handler = new Handler();
                    handler.postDelayed(stopTask, duration - pausedPosition);
                    playing = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (soundPool == null) {
                initSoundPool();
            }
            duration = measureDuration(resource, volume);
            soundId = soundPool.load(context, resource, 1);
            soundPool.setOnLoadCompleteListener(new LoadCompleteListener(""));
        }
    }

    /**
     * Frees the pool only; shutdownTts handles the speech engine separately.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public void setListener(ConversationAudioPlayer.PlaybackListener listener) {
        this.listener = listener;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPath(String path) {
        // Clearing loaded makes the next play call load the new file instead of replaying the
        // previous sound.
        loaded = false;
        this.path = path;
    }

    public void shutdownTts() {
        try {
            if (tts != null) tts.shutdown();
            tts = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the engine is not ready, this call starts initialising it and returns false. The word
     * is spoken once the engine reports ready.
     */
    public boolean speak(String word) {
        if (ttsReady && tts != null) {
            pendingWord = null;
            try {
                if (tts.isLanguageAvailable(new Locale("zh")) >= TextToSpeech.LANG_AVAILABLE) tts.setLanguage(new Locale("zh"));
                // 0.6 is slower than the normal rate of 1.0. QUEUE_FLUSH drops any speech still
                // pending. The engine reports the end to the progress listener only for an
                // utterance with an id.
                tts.setSpeechRate(0.6f);
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, word);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            // Each call made while the engine is not ready creates a new engine, and only the most
            // recent word is kept.
            pendingWord = word;
            initTts(context);
        }
        return false;
    }

    /**
     * Stops the stream, cancels the end task and notifies the listener. It then clears streamId
     * and loaded so the next play call reloads. Does nothing when no stream was started.
     */
    public void stopPlayback() {
        if (streamId > 0 && soundPool != null) {
            pausedPosition = 0;
            soundPool.stop(streamId);
            playing = false;
            if (handler != null) {
                handler.removeCallbacks(stopTask);
            }
            if (listener != null) {
                listener.onFinished();
            }
            streamId = 0;
            loaded = false;
        }
    }

    class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
        private String text;

        LoadCompleteListener(String text) {
            this.text = text;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Marks the sound loaded and starts it, passing on the word kept for the speech
            // fallback.
            loaded = true;
            startPlayback(text);
        }
    }

    class StopRunnable implements Runnable {
        @Override
        public void run() {
            // Only a clip still marked as playing is finished here, so the listener hears about
            // one end at most once.
            if (playing) {
                playing = false;
                if (listener != null) {
                    listener.onFinished();
                }
                streamId = 0;
                loaded = false;
            }
        }
    }
}
