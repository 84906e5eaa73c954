/*
 * Read access to cached news, either every item or those of one language.
 */
package app.repository.local;

import com.norrinia.conversation.data.model.News;

import java.util.List;

public interface NewsCache {

    List<News> getCachedNews(String language);

    List<News> getAllNews();

    List<News> loadAllNews();
}
