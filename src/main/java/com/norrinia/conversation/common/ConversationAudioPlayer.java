/*
 * Plays a conversation's audio clip, or a raw resource, through a new SoundEffectPlayer each time.
 * Every play method first calls stopPlayback, which stops and releases the current player and its
 * speech engine and then drops it. It then builds a new player and gives it the remembered path, a
 * gain and the listener before starting it. The listener must therefore be set before a play call
 * for that player to report to it.
 */
package com.norrinia.conversation.common;

import android.content.Context;

import com.norrinia.conversation.data.model.Conversation;

import app.lib.core.utils.StorageUtils;

import java.io.File;

public class ConversationAudioPlayer {
    private Context context;

    private PlaybackListener listener = null;

    private SoundEffectPlayer player = null;
    private String path = null;

    public ConversationAudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * The path is stored so later resource plays pass the same path to their new player.
     */
    private void playPath(String path, String word) {
        this.path = path;
        playSpeech(1, word);
    }

    public void release() {
        if (player != null) {
            try {
                player.release();
                player.shutdownTts();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }

    public void playConversation(Conversation conversation) {
        try {
            // A null conversation or an id of zero or below is ignored. Any exception while
            // building the path or starting playback is swallowed.
            if (conversation == null || conversation.getId() <= 0) return;
            // The category folder name is appended directly to getAudioDir's result. Example:
            // catId 3 and id 12 give a folder ending in cate_3 and the file 12.mp3.
            File dir = new File(StorageUtils.getAudioDir(context) + String.format("%s%s", "cate_", conversation.getCatId()) + File.separator);
            File f = new File(dir, String.format("%s.mp3", conversation.getId()));
            playPath(f.getAbsolutePath(), conversation.getContentWord());
        } catch (Exception ignored) {
        }

    }

    public void playResourceDefault(int resource) {
        playResourceAt(1, resource);
    }

    /**
     * The new player starts with loaded cleared by setPath, so playResource loads the resource
     * before playing it.
     */
    protected void playResourceAt(float gain, int resource) {
        stopPlayback();
        if (player == null) {
            player = new SoundEffectPlayer(context);
        }
        player.setPath(path);
        player.setVolume(gain);
        player.setListener(listener);
        player.playResource(resource);
    }

    protected void playSpeech(float gain, String word) {
        stopPlayback();
        if (player == null) {
            player = new SoundEffectPlayer(context);
        }
        player.setPath(path);
        player.setVolume(gain);
        player.setListener(listener);
        player.playFile(word);
    }

    /**
     * Always plays at gain 1 and goes through playResourceFromStart, which never falls back to
     * speech.
     */
    public void playResource(int resource) {
        stopPlayback();
        if (player == null) {
            player = new SoundEffectPlayer(context);
        }
        player.setPath(path);
        player.setVolume(1);
        player.setListener(listener);
        player.playResourceFromStart(resource);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when there was no player, and true after one was stopped and released.
     */
    public boolean stopPlayback() {

        if (player == null) {
            return false;
        }

        if (player.isPlaying()) {
            player.stopPlayback();
        }

        try {
            player.release();
            // The dropped player's speech engine is shut down with it.
            player.shutdownTts();
        } catch (Exception e) {
            e.printStackTrace();
        }

        player = null;

        return true;
    }

    public interface PlaybackListener {

        void onFinished();
    }
}
