/*
 * Two SharedPreferences files back the two caches. Both use the same key scheme but never share
 * entries, so a translation written with saveTranslation is not seen by getStoredTranslation, and
 * the reverse.
 */
package app.repository.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each cache in its own SharedPreferences file, so both live on across restarts.
 */
public class TranslationStoreImpl implements TranslationStore {

    private final SharedPreferences saved;
    private final SharedPreferences stored;

    public TranslationStoreImpl(Context context) {
        saved = context.getSharedPreferences("saved_translations", Context.MODE_PRIVATE);
        stored = context.getSharedPreferences("stored_translations", Context.MODE_PRIVATE);
    }

    private static String key(String original, String language) {
        // Language first, then a newline, then the text: "fr" and "Hello" give "fr\nHello", which
        // keeps the same text apart for each language.
        return language + "\n" + original;
    }

    @Override
    public void saveTranslation(String original, String translation, String language) {
        // apply writes to disk in the background, while the in-memory value can be read back at
        // once.
        saved.edit().putString(key(original, language), translation).apply();
    }

    @Override
    public String getSavedTranslation(String original, String language) {
        // A missing entry gives an empty string, not null.
        return saved.getString(key(original, language), "");
    }

    @Override
    public void storeTranslation(String original, String translation, String language) {
        stored.edit().putString(key(original, language), translation).apply();
    }

    @Override
    public String getStoredTranslation(String original, String language) {
        return stored.getString(key(original, language), "");
    }
}
