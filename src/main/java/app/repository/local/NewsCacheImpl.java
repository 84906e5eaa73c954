/*
 * Reads news.json from the internal files folder and parses it with Gson on every call, holding
 * nothing in memory between calls. getAllNews and getCachedNews both go through loadAllNews, and
 * getCachedNews then filters the parsed list by language.
 */
package app.repository.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrinia.conversation.data.model.News;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the news that the news feed leaves in the app's files folder as a JSON list of News.
 */
public class NewsCacheImpl implements NewsCache {

    public static final String FILE_NAME = "news.json";

    private final File file;

    public NewsCacheImpl(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    @Override
    public List<News> getCachedNews(String language) {
        List<News> news = new ArrayList<>();
        for (News item : loadAllNews()) {
            // A null language matches nothing, and an item with no language never matches, so the
            // result is then an empty list rather than null.
            if (language != null && language.equals(item.getLanguage())) {
                news.add(item);
            }
        }
        return news;
    }

    @Override
    public List<News> getAllNews() {
        return loadAllNews();
    }

    /**
     * Reads the file anew; an empty list when there is none.
     */
    @Override
    public List<News> loadAllNews() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<News> news = new Gson().fromJson(reader, new TypeToken<List<News>>() {
            }.getType());
            // Gson yields null for an empty document, so an empty file also gives an empty list.
            return news == null ? new ArrayList<>() : news;
        } catch (IOException e) {
            // Read errors come out as an unchecked IllegalStateException, so callers have no
            // checked exception to declare.
            throw new IllegalStateException(e);
        }
    }
}
