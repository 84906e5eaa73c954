package app.repository;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type of res/raw/otherlanguage.json: a list of {"code": ..., "name": ...} entries.
 */
class OtherLanguageListType extends TypeToken<List<Map<String, String>>> {

    OtherLanguageListType(ConversationRepositoryImpl repository) {
    }
}
