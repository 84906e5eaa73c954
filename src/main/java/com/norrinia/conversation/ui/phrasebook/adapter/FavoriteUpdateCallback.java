/*
 * Redraws a phrase row's pin icon once the repository reports that a favorite update has finished,
 * reading the phrase's own favorite flag instead of the reported value.
 */
package com.norrinia.conversation.ui.phrasebook.adapter;

import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversationchinese.R;

import app.repository.ResultCallback;

class FavoriteUpdateCallback implements ResultCallback<Boolean> {

    final PhrasebookPhraseAdapter.PhraseViewHolder holder;
    final PhrasebookPhrase phrase;

    FavoriteUpdateCallback(PhrasebookPhraseAdapter adapter, final PhrasebookPhraseAdapter.PhraseViewHolder holder, final PhrasebookPhrase phrase) {
        this.holder = holder;
        this.phrase = phrase;
    }

    @Override
    public void onSuccess(Boolean success) {
        // A favorite shows the disable drawable and any other phrase the enable one, the same
        // choice the adapter makes when binding.
        holder.favoriteIcon.setImageResource(phrase.isFavorite() ? R.drawable.ic_pin_disable : R.drawable.ic_pin_enable);
    }

    @Override
    public void onFailure() {
    }
}
