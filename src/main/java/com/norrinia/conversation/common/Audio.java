/*
 * Plays a pronunciation clip from app storage with one reusable MediaPlayer. When the file is
 * missing or playback fails, it speaks the word through text-to-speech instead. The speech engine
 * and its ready flag are static, so all instances share them. initTts must run and report success
 * before speak has any effect, and shutdownTts ends speech for every instance. release frees only
 * the player, and shutdownTts frees only the engine.
 */
package com.norrinia.conversation.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.lib.core.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

public class Audio {

    @SuppressLint("StaticFieldLeak")
    private MediaPlayer player;

    /**
     * Set from the engine's init callback. speak requires it together with a non-null engine.
     */
    private static boolean ttsReady;

    private static TextToSpeech tts;
    private Context context;

    public Audio(Context context) {
        this.context = context;
    }

    public void initTts(Context context) {
        try {
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    ttsReady = true;
                    Log.d("TTS", "isTTSInitialized = true;");
                } else {
                    ttsReady = false;
                    Log.d("TTS", "isTTSInitialized = false;");
                }
            });
        } catch (Exception e) {
            Log.e("TTS", "initializeTTS : " + e.toString());
        }
    }

    /**
     * Returns true once preparation has begun or the word has been handed to speech. Returns false
     * only when an exception occurred; the player is then released and set to null, so the next
     * call creates a new one.
     */
    public boolean play(String fileName, String word, String folder) {
        try {

            if (player == null) {
                player = new MediaPlayer();
            }

            if (player.isPlaying()) player.stop();
            // reset returns a reused player to idle so that setDataSource is allowed again.
            player.reset();

            // Returning true marks the error as handled, so the completion listener does not also
            // run.
            player.setOnErrorListener((player, what, extra) -> {
                if (what != 0) {
                    player.stop();
                    player.release();
                    // The next play call then starts with a new player.
                    Audio.this.player = null;
                    speak(word);
                }
                return true;
            });

            // After each clip the player goes back to idle, ready for the next play call.
            player.setOnCompletionListener(MediaPlayer::reset);

            player.setOnPreparedListener(player -> {
                if (player != null) {
                    player.start();
                } else {
                    speak(word);
                }
            });

            // The relative folder is .cudu.conversationchinese/audio_new/<folder>/. A null from
            // FileUtils.getFile means no clip, and the word is spoken instead.
            File f = FileUtils.getFile(context, ".cudu.conversationchinese" + File.separator + "audio_new" + File.separator + folder + File.separator, fileName);
            if (f != null) {
                // The stream is closed however setDataSource ends; the player keeps its own
                // reference to the descriptor.
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    if (player != null) {
                        player.setDataSource(inputStream.getFD());
                        player.setVolume(1, 1);
                        player.setLooping(false);
                        // prepareAsync returns at once; playback begins in the prepared listener
                        // above.
                        player.prepareAsync();
                    }
                }
            } else {
                speak(word);
            }
        } catch (Exception e) {
            speak(word);
            if (player != null) player.release();
            player = null;
            return false;
        }
        return true;
    }

    public void release() {
        try {
            if (player != null) player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shutdownTts() {
        try {
            if (tts != null) tts.shutdown();
            tts = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void speak(String word) {
        // Before initTts succeeds, or after shutdownTts, the word is dropped silently with no
        // callback.
        if (ttsReady && tts != null) {
            try {
                // Chinese is chosen only when the engine reports it available; otherwise the
                // engine keeps its current language. QUEUE_FLUSH cuts off any speech still
                // playing, and 0.6 is slower than the normal rate of 1.0.
                if (tts.isLanguageAvailable(Locale.CHINESE) >= TextToSpeech.LANG_AVAILABLE) tts.setLanguage(Locale.CHINESE);
                tts.setSpeechRate(0.6f);
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
            } catch (Exception e) {
                Log.e("TTS", "speakUSLocale: " + e.toString());
            }
        }
    }
}
