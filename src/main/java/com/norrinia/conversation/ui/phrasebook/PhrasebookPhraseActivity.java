/*
 * Lists the phrases of the category named in its launch intent, which newIntent builds. onCreate
 * sets up text-to-speech audio and a repository, hands both to the adapter, and then calls
 * loadPhrases, which a subclass can override to load a different list. onDestroy shuts speech down
 * and releases the audio.
 */
package com.norrinia.conversation.ui.phrasebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.common.Audio;
import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversation.ui.base.BaseActivity;
import com.norrinia.conversation.ui.phrasebook.adapter.PhrasebookPhraseAdapter;
import com.norrinia.conversationchinese.R;

import app.repository.ConversationRepositoryImpl;
import app.repository.ResultCallback;

import java.util.List;

/**
 * The phrases of one phrasebook category. The pinned entry's category id lists the pinned phrases.
 */
public class PhrasebookPhraseActivity extends BaseActivity {

    /**
     * newIntent writes these extra keys and onCreate and loadPhrases read them, so both sides must
     * use the same strings.
     */
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_CATEGORY_NAME = "category_name";

    /**
     * These two fields are protected so that subclasses such as SearchActivity can use the
     * repository and adapter in their own loadPhrases.
     */
    protected ConversationRepositoryImpl repository;
    protected PhrasebookPhraseAdapter adapter;
    private Audio audio;

    public static Intent newIntent(Context context, String categoryId, String categoryName) {
        return new Intent(context, PhrasebookPhraseActivity.class)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_CATEGORY_NAME, categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String name = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        // Without a name extra, the screen keeps its default title.
        if (name != null) {
            setTitle(name);
        }
        audio = new Audio(this);
        audio.initTts(this);
        repository = new ConversationRepositoryImpl(this).attachActivity(this);
        adapter = new PhrasebookPhraseAdapter(this, repository, audio) {
        };
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // This is called last, after the adapter is attached to the list, because the callback
        // passes its result to the adapter.
        loadPhrases();
    }

    protected void loadPhrases() {
        String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        ResultCallback<List<PhrasebookPhrase>> show = new ResultCallback<List<PhrasebookPhrase>>() {
            @Override
            public void onSuccess(List<PhrasebookPhrase> phrases) {
                adapter.setPhrases(phrases);
            }

            @Override
            public void onFailure() {
            }
        };
        // The pinned id goes to loadPhrases with no language. Any other id, including null when
        // the extra is missing, goes to loadPhrasebookPhrases with the stored language, which is
        // "en" by default.
        if (ConversationRepositoryImpl.PINNED_CATEGORY_ID.equals(categoryId)) {
            repository.loadPhrases(categoryId, show);
        } else {
            repository.loadPhrasebookPhrases(categoryId, repository.getSettings().getLanguage(), show);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the text-to-speech engine and the audio that onCreate set up, before the
        // superclass teardown runs.
        audio.shutdownTts();
        audio.release();
        super.onDestroy();
    }
}
