/*
 * Typed getters and setters over the app_settings preferences file. Each setter writes one key
 * with apply, and each getter falls back to a default when its key is absent.
 */
package app.repository.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class AppSettings {

    /**
     * These are the key names inside app_settings, so renaming one leaves the value stored under
     * the old key unread.
     */
    private static final String LANGUAGE = "language";
    private static final String SOUND_ENABLED = "sound_enabled";
    private static final String LAST_UPDATED = "last_updated";
    private static final String DATA_LOADED = "data_loaded";
    private static final String TRANSLATE_URL = "translate_url";

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        // Defaults to "en" while the language key is unset.
        return preferences.getString(LANGUAGE, "en");
    }

    public void setSoundEnabled(boolean soundEnabled) {
        preferences.edit().putBoolean(SOUND_ENABLED, soundEnabled).apply();
    }

    public long getLastUpdated() {
        // Gives 0 while no time has been stored.
        return preferences.getLong(LAST_UPDATED, 0);
    }

    public void setLastUpdated(long lastUpdated) {
        preferences.edit().putLong(LAST_UPDATED, lastUpdated).apply();
    }

    /**
     * True once the start has put phrasebook.db in place.
     */
    public boolean isDataLoaded() {
        return preferences.getBoolean(DATA_LOADED, false);
    }

    public void setDataLoaded(boolean dataLoaded) {
        preferences.edit().putBoolean(DATA_LOADED, dataLoaded).apply();
    }

    /**
     * Base address of the translate endpoint, without a trailing slash.
     */
    public String getTranslateUrl() {
        // Falls back to the public Google translate API host when no address is stored.
        return preferences.getString(TRANSLATE_URL, "https" + "://translate.googleapis.com");
    }

    public void reset() {
        // clear removes every key, so afterwards each getter returns its default, and isDataLoaded
        // returns false.
        preferences.edit().clear().apply();
    }
}
