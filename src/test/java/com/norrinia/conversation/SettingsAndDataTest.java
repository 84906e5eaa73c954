/*
 * Checks the repository's data outside the screens: settings kept in the "app_settings"
 * preferences, the language lists, cached news read from news.json in the files folder, and
 * purchase lookups in the billing database. Each test starts with reset singletons and a new
 * activity whose launch has already installed the phrasebook, which is why isDataLoaded starts out
 * true.
 */
package com.norrinia.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrinia.conversation.billing.room.database.BillingRoomDatabase;
import com.norrinia.conversation.data.model.News;
import com.norrinia.conversation.ui.phrasebook.PhrasebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.repository.ConversationRepositoryImpl;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndDataTest {

    private PhrasebookActivity activity;
    private ConversationRepositoryImpl repository;

    @Before
    public void setUp() {
        Robo.resetSingletons();
        activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        repository = new ConversationRepositoryImpl(activity).attachActivity(activity);
    }

    @Test
    public void settingsAreKeptUntilReset() {
        // Reading the same preferences file directly checks what the repository wrote, not only
        // what its getters return.
        SharedPreferences preferences = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        assertEquals("en", repository.getSettings().getLanguage());
        assertTrue(repository.isDataLoaded());
        repository.setSoundEnabled(false);
        repository.setLastUpdated(42L);
        assertFalse(preferences.getBoolean("sound_enabled", true));
        // A second repository on the same activity reads 42, so lastUpdated lives in the
        // preferences, not in the instance.
        assertEquals(42L, new ConversationRepositoryImpl(activity).getLastUpdated());

        // resetSettings removes keys rather than writing defaults: sound_enabled is gone and
        // getLastUpdated falls back to 0.
        repository.resetSettings();
        assertEquals(0L, repository.getLastUpdated());
        assertFalse(repository.isDataLoaded());
        assertFalse(preferences.contains("sound_enabled"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void languageListsComeFromTheRawResources() {
        // The value Robo.success returns is cast to a list of code and name maps.
        List<Map<String, String>> languages = (List<Map<String, String>>) Robo.success(repository::loadPhrasebookLanguages);
        assertEquals("en", languages.get(0).get("code"));
        assertEquals("English", languages.get(0).get("name"));
        List<Map<String, String>> others = (List<Map<String, String>>) Robo.success(repository::loadOtherLanguages);
        assertEquals(3, others.size());
        assertEquals("vi", others.get(0).get("code"));
    }

    @Test
    public void newsComesFromTheFeedFile() throws Exception {
        // Before news.json exists, loadCachedNews still answers through onSuccess, with an empty
        // list.
        assertTrue(Robo.<List<News>>success(cb -> repository.loadCachedNews("en", cb)).isEmpty());
        // Three items, two of them "en"; filtering keeps file order, so "Two" comes second.
        Files.write(new File(activity.getFilesDir(), "news.json").toPath(), ("[{\"title\":\"One\",\"link\":\"a\",\"language\":\"en\"},"
                + "{\"title\":\"Hai\",\"link\":\"b\",\"language\":\"vi\"},{\"title\":\"Two\",\"link\":\"c\",\"language\":\"en\"}]")
                .getBytes(StandardCharsets.UTF_8));
        List<News> english = Robo.success(cb -> repository.loadCachedNews("en", cb));
        assertEquals(2, english.size());
        assertEquals("Two", english.get(1).getTitle());
        // getAllNews and loadAllNews both return all three items, unfiltered by language.
        assertEquals(3, Robo.<List<News>>success(repository::getAllNews).size());
        assertEquals(3, Robo.<List<News>>success(repository::loadAllNews).size());
    }

    @Test
    public void aPurchaseCountsOnceRecorded() {
        // Each Rx call runs on the io scheduler and blocks the test thread for its result.
        assertFalse(repository.isPurchased("premium").subscribeOn(Schedulers.io()).blockingGet());
        // With no matching row, findPurchase ends in a NullPointerException error rather than an
        // empty result.
        repository.findPurchase("premium").subscribeOn(Schedulers.io()).test()
                .awaitDone(5, TimeUnit.SECONDS).assertError(NullPointerException.class);

        // The row goes in through raw SQL on the open helper, so these column names must match the
        // purchase table.
        BillingRoomDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO purchase (sku, purchaseToken, purchaseTime) VALUES (?, ?, ?)", new Object[]{"premium", "token", 1L});
        assertTrue(repository.isPurchased("premium").subscribeOn(Schedulers.io()).blockingGet());
        // Lookup is by sku: only "premium" has a row, so "other" stays false.
        assertFalse(repository.isPurchased("other").subscribeOn(Schedulers.io()).blockingGet());
        assertEquals("token", repository.findPurchase("premium").subscribeOn(Schedulers.io()).blockingGet().purchaseToken);
    }
}
