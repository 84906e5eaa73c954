package app.repository.local;

/**
 * Two separate translation caches, each keyed by the original text and the app language.
 */
public interface TranslationStore {

    void saveTranslation(String original, String translation, String language);

    String getSavedTranslation(String original, String language);

    void storeTranslation(String original, String translation, String language);

    String getStoredTranslation(String original, String language);
}
