/*
 * Asynchronous repository operations: each method is void and reports through a ResultCallback,
 * with onSuccess carrying the value or onFailure.
 */
package app.repository;

import com.norrinia.conversation.data.model.News;

import java.util.List;

public interface ConversationRepository {

    void updatePhraseFavorite(String phraseId, String isFavorite, ResultCallback<Boolean> resultCallback);

    void translateWithFallback(String sourceText, String sl, int iso, ResultCallback<String> resultCallback);

    void loadCachedNews(String language, ResultCallback<List<News>> resultCallback);
}
