package com.norrinia.conversation.data.model;

/**
 * One news item as the news feed leaves it in the news cache file.
 */
public class News {

    private String title;
    private String language;

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }
}
