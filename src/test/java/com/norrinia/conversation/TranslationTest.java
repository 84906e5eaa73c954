/*
 * Runs translations against a local Python stub server started for each test: setUp launches it on
 * port 0, reads the port it prints as its first line and points the "translate_url" preference at
 * it before creating the repository. Stopping the server partway through a test shows which calls
 * can still answer without it and which need the network. The last test makes the device report no
 * active network.
 */
package com.norrinia.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norrinia.conversation.ui.phrasebook.PhrasebookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.repository.ConversationRepositoryImpl;

/** Translation against stubs/translate/translate_server.py on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    private Process server;
    private PhrasebookActivity activity;
    private ConversationRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        Robo.resetSingletons();
        server = new ProcessBuilder("python3", "stubs/translate/translate_server.py", "0").start();
        // Port 0 lets the system choose a free port; readLine blocks until the server prints it,
        // so the test cannot reach the server before it is listening.
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("translate_url", "http://127.0.0.1:" + port).commit();
        repository = new ConversationRepositoryImpl(activity).attachActivity(activity);
    }

    @After
    public void tearDown() {
        // This also stops the server in tests that never call stopServer.
        server.destroy();
    }

    private void stopServer() throws InterruptedException {
        server.destroy();
        // waitFor makes sure the process has exited before the next call, so that call cannot
        // still reach it.
        server.waitFor();
    }

    @Test
    public void aNewTextIsFetchedThenAnsweredFromItsOwnCache() throws Exception {
        assertEquals("Hello", Robo.<String>success(cb -> repository.translateWithFallback("你好", "zh", 0, cb)));
        stopServer();
        // The same text is answered with the server gone.
        assertEquals("Hello", Robo.<String>success(cb -> repository.translateWithFallback("你好", "zh", 0, cb)));
        // translateAndStore keeps its own cache, which does not hold the text yet.
        assertTrue(Robo.<String>outcome(cb -> repository.translateAndStore("你好", "zh", 0, cb)).failed);
    }

    @Test
    public void getCachedTranslationReturnsWhatTranslateAndStoreKept() throws Exception {
        assertEquals("Thank you", Robo.<String>success(cb -> repository.translateAndStore("谢谢", "zh", 0, cb)));
        stopServer();
        assertEquals("Thank you", Robo.<String>success(cb -> repository.translateAndStore("谢谢", "zh", 0, cb)));
        assertEquals("Thank you", Robo.<String>success(cb -> repository.getCachedTranslation("谢谢", cb)));
    }

    @Test
    public void anUnknownTextOrNoNetworkGivesOnFailure() {
        // A text with no translation ends in onFailure.
        assertTrue(Robo.<String>outcome(cb -> repository.translateWithFallback("未知", "zh", 0, cb)).failed);
        // With the active network cleared, 再见 ends in onFailure even though the server is still
        // running.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(Robo.<String>outcome(cb -> repository.translateWithFallback("再见", "zh", 0, cb)).failed);
    }
}
