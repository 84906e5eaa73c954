package com.norrinia.conversation.data.model;

/**
 * A phrasebook phrase: textZh is its Chinese text, the row's line and what is spoken; text is its
 * meaning in the app language. isFavorite holds the stored "1" or "0".
 */
public class PhrasebookPhrase {

    private String phraseId;
    private String text;
    private String textZh;
    private String isFavorite;
    private String pronunciation;
    private boolean shouldBeExpanded;

    public PhrasebookPhrase(String phraseId, String textZh, String text, String isFavorite, String pronunciation) {
        this.phraseId = phraseId;
        this.textZh = textZh;
        this.text = text;
        this.isFavorite = isFavorite;
        this.pronunciation = pronunciation;
    }

    public String getPhraseId() {
        return phraseId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextZh() {
        return textZh;
    }

    public void setTextZh(String textZh) {
        this.textZh = textZh;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isFavorite() {
        return "1".equals(isFavorite);
    }

    /**
     * Flips the stored flag between "1" and "0".
     */
    public void setFavorite() {
        isFavorite = isFavorite() ? "0" : "1";
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public boolean getShouldBeExpanded() {
        return shouldBeExpanded;
    }

    public void setShouldBeExpanded(boolean shouldBeExpanded) {
        this.shouldBeExpanded = shouldBeExpanded;
    }
}
