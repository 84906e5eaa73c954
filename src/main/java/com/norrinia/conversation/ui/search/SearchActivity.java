/*
 * Reuses the phrase screen but overrides loadPhrases. It shows the search field, loads phrases
 * once through loadPhrases with "zh-Hans", keeps them in memory, and filters that list again on
 * every text change. Matching is a case-insensitive substring test against both the meaning and
 * the Chinese text.
 */
package com.norrinia.conversation.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversation.ui.phrasebook.PhrasebookPhraseActivity;
import com.norrinia.conversationchinese.R;

import app.repository.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every phrase, filtered by what is typed into the search field.
 */
public class SearchActivity extends PhrasebookPhraseActivity {

    /**
     * This starts as an empty list, so text typed before the load finishes matches nothing instead
     * of hitting null.
     */
    private List<PhrasebookPhrase> phrases = new ArrayList<>();
    private EditText searchText;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void loadPhrases() {
        // This runs from the parent's onCreate after setContentView, so the field already exists,
        // and it is assigned before the listener can call showMatches.
        searchText = findViewById(R.id.search_text);
        searchText.setVisibility(View.VISIBLE);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches();
            }
        });
        repository.loadPhrases("zh-Hans", new ResultCallback<List<PhrasebookPhrase>>() {
            @Override
            public void onSuccess(List<PhrasebookPhrase> result) {
                // The result replaces the list, and matching runs again so that text typed during
                // the load is applied.
                phrases = result;
                showMatches();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The phrases whose text or meaning holds the typed text, all of them while it is empty. The
     * adapter is handed a new list each time.
     */
    private void showMatches() {
        // The query is trimmed and lowercased once, so "  Ni " becomes "ni". An empty query is
        // contained in every non-null text, so all such phrases match.
        String query = searchText.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<PhrasebookPhrase> matches = new ArrayList<>();
        for (PhrasebookPhrase phrase : phrases) {
            if (contains(phrase.getText(), query) || contains(phrase.getTextZh(), query)) {
                matches.add(phrase);
            }
        }
        adapter.setPhrases(matches);
    }

    private static boolean contains(String text, String query) {
        // A null text never matches, not even an empty query. Both sides use Locale.ROOT, so the
        // result does not depend on the device language.
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }
}
