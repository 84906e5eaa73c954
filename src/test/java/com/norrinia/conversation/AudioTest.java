/*
 * Robolectric tests of Audio, ConversationAudioPlayer and AudioRecorder, run against shadowed
 * MediaPlayer, SoundPool, TextToSpeech and MediaRecorder. Every media source is reported as 1500
 * ms long, so the timing checks advance the main looper by that amount. The tests write tiny files
 * into the audio folder and read private fields such as the player and its sound pool by
 * reflection. They also fire the TextToSpeech init and SoundPool load callbacks by hand, so each
 * step happens at a known point.
 */
package com.norrinia.conversation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;

import org.robolectric.RuntimeEnvironment;

import com.norrinia.conversation.common.Audio;
import com.norrinia.conversation.common.AudioRecorder;
import com.norrinia.conversation.common.ConversationAudioPlayer;
import com.norrinia.conversation.data.model.Conversation;
import com.norrinia.conversationchinese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.lib.core.utils.StorageUtils;

/** The audio classes on Robolectric's media and speech shadows, which stand in for the device. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Incremented by the player listeners. JUnit builds a new instance for each test, so the count
     * starts at 0 in every test.
     */
    private int finished;

    @Before
    public void setUp() {
        // Every data source gets a 1500 ms duration and a preparation delay of 0, so a player
        // prepares at once and completes 1500 ms after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    private File audioFile(String path) throws Exception {
        // getAudioDir ends in a separator, so the relative path is appended directly; the three
        // bytes only make the file exist, and their content is never checked.
        File file = new File(StorageUtils.getAudioDir(context) + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private static void idleFor(long ms) {
        // Moves the main looper clock forward by ms and runs the tasks that fall due, which is how
        // delayed completion callbacks fire in these tests.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private SoundPool soundPool(ConversationAudioPlayer player) {
        // Reads the player's player field, then that object's soundPool field, so renaming either
        // field breaks these tests.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(player, "player"), "soundPool");
    }

    @Test
    public void playPlaysTheWordFileElseSpeaksTheWord() throws Exception {
        audioFile("words/hello.mp3");
        Audio audio = new Audio(context);
        audio.initTts(context);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init result is reported by hand as success before anything is played or spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // The file exists under words, so it is played and no text is spoken.
        assertTrue(audio.play("hello.mp3", "你好", "words"));
        idleFor(1);
        MediaPlayer player = ReflectionHelpers.getField(audio, "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertNull(shadowOf(tts).getLastSpokenText());

        // No such file exists: play still returns true and speaks the given text instead.
        assertTrue(audio.play("missing.mp3", "谢谢", "words"));
        assertEquals("谢谢", shadowOf(tts).getLastSpokenText());
        audio.speak("再见");
        assertEquals("再见", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void aConversationPlaysOnceLoadedAndFinishesAfterItsLengthOrAtStop() throws Exception {
        String path = audioFile("cate_3/12.mp3").getAbsolutePath();
        // With category 3 and id 12, the test expects the player to look for cate_3/12.mp3 under
        // the audio folder, which is the file written just above.
        Conversation conversation = new Conversation(12, "你好", "Hello", "", "");
        conversation.setCatId(3);
        ConversationAudioPlayer player = new ConversationAudioPlayer(context);
        player.setListener(() -> finished++);

        player.playConversation(conversation);
        SoundPool pool = soundPool(player);
        // Nothing plays until SoundPool reports that the sample has loaded.
        assertTrue(!shadowOf(pool).wasPathPlayed(path));
        shadowOf(pool).notifyPathLoaded(path, true);
        assertTrue(shadowOf(pool).wasPathPlayed(path));
        // At 1499 ms of the 1500 ms length, the listener has not fired yet; one more millisecond
        // fires it exactly once.
        idleFor(1499);
        assertEquals(0, finished);
        idleFor(1);
        assertEquals(1, finished);

        // In the second run, stopPlayback before the length has passed still calls the listener,
        // which takes the count to 2.
        player.playConversation(conversation);
        shadowOf(soundPool(player)).notifyPathLoaded(path, true);
        player.stopPlayback();
        assertEquals(2, finished);
    }

    @Test
    public void aConversationWithoutItsFileIsSpokenAndFinishes() {
        // No file is written for id 13, so the player falls back to speaking the Chinese text.
        Conversation conversation = new Conversation(13, "再见", "Goodbye", "", "");
        conversation.setCatId(3);
        ConversationAudioPlayer player = new ConversationAudioPlayer(context);
        player.setListener(() -> finished++);
        player.playConversation(conversation);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The player creates its own TextToSpeech, which is fetched as the last instance and
        // initialised by hand.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("再见", shadowOf(tts).getLastSpokenText());
        // The finish is posted rather than called directly, so it is seen only after the looper
        // runs.
        idleFor(1);
        assertEquals(1, finished);
    }

    @Test
    public void rawResourcesPlayOnAPlayerThatPlayedNoConversation() {
        ConversationAudioPlayer player = new ConversationAudioPlayer(context);
        player.setListener(() -> finished++);
        // On a fresh player, the resource is played once its load callback arrives, and the
        // listener fires after the 1500 ms length.
        player.playResourceDefault(R.raw.language);
        SoundPool pool = soundPool(player);
        shadowOf(pool).notifyResourceLoaded(R.raw.language, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.language));
        idleFor(1500);
        assertEquals(1, finished);

        ConversationAudioPlayer other = new ConversationAudioPlayer(context);
        // A second fresh player, with no listener set, checks that playResource also plays once
        // the resource has loaded.
        other.playResource(R.raw.otherlanguage);
        shadowOf(soundPool(other)).notifyResourceLoaded(R.raw.otherlanguage, true);
        assertTrue(shadowOf(soundPool(other)).wasResourcePlayed(R.raw.otherlanguage));
    }

    @Test
    public void recordingsAreRecordedPlayedAndTakenAgain() {
        boolean[] done = {false};
        // The anonymous subclass records the success flag passed to onRecordingDone.
        AudioRecorder recorder = new AudioRecorder(context, "take.amr") {
            @Override
            public void onRecordingDone(boolean success) {
                done[0] = success;
            }
        };
        recorder.startRecording();
        MediaRecorder first = ReflectionHelpers.getField(recorder, "recorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(first).getState());
        // The output goes to .cudu.conversationchinese/recording/ under the external files folder,
        // using the name given to the constructor.
        assertEquals(new File(context.getExternalFilesDir(null), ".cudu.conversationchinese/recording/take.amr").getAbsolutePath(),
                shadowOf(first).getOutputPath());
        recorder.stopRecording();
        assertTrue(done[0]);

        recorder.startRecording();
        MediaRecorder second = ReflectionHelpers.getField(recorder, "recorder");
        // Each startRecording builds a new MediaRecorder instead of reusing the one that was
        // stopped.
        assertNotSame(first, second);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(second).getState());
        recorder.stopRecording();

        // The returned value is the recording's length, which is the 1500 ms set by the media info
        // provider.
        assertEquals(1500, recorder.playLastRecording());
        boolean[] ended = {false};
        recorder.playRecording("take.amr", () -> ended[0] = true);
        // Playing by name calls the callback only after the 1500 ms length has run.
        idleFor(1500);
        assertTrue(ended[0]);
    }
}
