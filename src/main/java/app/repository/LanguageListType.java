package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type of res/raw/language.json: a list of {"code": ..., "name": ...} entries.
 */
class LanguageListType extends TypeToken<List<Map<String, String>>> {

    LanguageListType(ConversationRepositoryImpl repository) {
    }
}
