/*
 * Feeds a RecyclerView with phrase rows that show the text, its pronunciation and a meaning
 * section that can be expanded. Binding wires three taps per row: the pin flips the phrase's
 * favorite flag and passes a FavoriteUpdateCallback to the repository to redraw the icon, the
 * speaker reads the text aloud, and the row itself toggles its meaning after a 200 ms timer.
 * expandedPosition is the state shared between row taps, and it is reset whenever a new list
 * arrives. updatePhrases sends range notices that match the change in size, while setPhrases
 * clears every row and then refreshes.
 */
package com.norrinia.conversation.ui.phrasebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.common.Audio;
import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversationchinese.R;

import app.repository.ConversationRepositoryImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class PhrasebookPhraseAdapter extends RecyclerView.Adapter<PhrasebookPhraseAdapter.PhraseViewHolder> {
    private ConversationRepositoryImpl favoriteRepository;
    private Audio audio;
    /**
     * Replaced by updatePhrases or setPhrases with the caller's list as given, not copied.
     */
    private List<PhrasebookPhrase> phrases;
    /**
     * NO_POSITION means no row has been tapped since the list was last handed in. After any tap
     * this holds the last tapped position, even if that tap collapsed the row.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;

    /**
     * The list starts empty, so getItemCount is 0 until a list is handed in.
     */
    public PhrasebookPhraseAdapter(Context context, ConversationRepositoryImpl repo, Audio audio) {
        this.phrases = new ArrayList<>();
        this.favoriteRepository = repo;
        this.audio = audio;
        AnimationUtils.loadAnimation(context, R.anim.slide_down);
        AnimationUtils.loadAnimation(context, R.anim.slide_up);
    }

    @Override
    public PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phrase_content, parent, false);
        return new PhraseViewHolder(itemView);
    }

    public class PhraseViewHolder extends RecyclerView.ViewHolder {
        final TextView phraseId;
        final TextView textZh;
        final TextView meaning;
        final TextView pronunciation;
        final ImageView favoriteIcon;
        final ImageView audioIcon;
        final View meaningLayout;
        final View itemLayout;

        public PhraseViewHolder(View itemView) {
            super(itemView);
            textZh = itemView.findViewById(R.id.tv_item_text);
            phraseId = itemView.findViewById(R.id.tv_item_id);
            meaning = itemView.findViewById(R.id.tv_item_mean);
            pronunciation = itemView.findViewById(R.id.tv_item_proun);
            favoriteIcon = itemView.findViewById(R.id.img_item_icon_left);
            audioIcon = itemView.findViewById(R.id.img_item_icon_right);
            meaningLayout = itemView.findViewById(R.id.layout_mean_phrasebook_phrase);
            itemLayout = itemView.findViewById(R.id.phrasebook_phrase_view_item);
        }
    }

    @Override
    public void onBindViewHolder(final PhraseViewHolder holder, final int position) {
        final PhrasebookPhrase phrase = phrases.get(position);
        if (phrase != null) {
            holder.phraseId.setText(phrase.getPhraseId());
            holder.textZh.setText(phrase.getTextZh());
            // Visibility comes from the flag stored on the phrase, not from the view, so a reused
            // holder shows the state of the row it is now bound to.
            holder.meaningLayout.setVisibility(phrase.getShouldBeExpanded() ? View.VISIBLE : View.GONE);
            holder.meaning.setText(phrase.getText());
            holder.pronunciation.setText(phrase.getPronunciation());
            holder.favoriteIcon.setImageResource(phrase.isFavorite() ? R.drawable.ic_pin_disable : R.drawable.ic_pin_enable);
            holder.favoriteIcon.setOnClickListener(view -> {
                // The flag is changed on the list entry first, and getIsFavorite reads it back in
                // the next line, so the repository receives the value after the change.
                phrases.get(position).setFavorite();
                favoriteRepository.updatePhraseFavorite(phrase.getPhraseId(), phrases.get(position).getIsFavorite(), new FavoriteUpdateCallback(this, holder, phrase));
            });
            holder.audioIcon.setOnClickListener(view -> {
                // With no Audio the speaker tap does nothing.
                if (audio != null) {
                    audio.speak(phrase.getTextZh());
                }
            });

            // After a short delay, toggle this item's meaning and collapse the previously expanded one
            holder.itemLayout.setOnClickListener(view ->
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((l) -> {
                                // The visibility is read from the flag before the next line flips it,
                                // so the test is inverted on purpose.
                                holder.meaningLayout.setVisibility(phrase.getShouldBeExpanded() ? View.GONE : View.VISIBLE);
                                // The flipped flag is stored on the list entry, so later binds
                                // redraw this row the same way.
                                phrases.get(position).setShouldBeExpanded(!phrase.getShouldBeExpanded());
                                // Only another row is collapsed; tapping the same row twice just
                                // toggles it. For example, tapping row 2 and then row 5 expands
                                // row 5, sets row 2 to false and leaves expandedPosition at 5.
                                if (expandedPosition != RecyclerView.NO_POSITION && expandedPosition != position) {
                                    phrases.get(expandedPosition).setShouldBeExpanded(false);
                                }
                                expandedPosition = position;
                                // A full refresh is needed because the collapsed row may sit in
                                // another holder that this handler cannot reach.
                                notifyDataSetChanged();
                            }));

        }
    }

    public void updatePhrases(List<PhrasebookPhrase> phrases){
        // A position tapped in the old list may lie past the end of the new one.
        expandedPosition = RecyclerView.NO_POSITION;
        int oldLength = this.phrases.size();
        int newLength = phrases.size();
        // From empty there is nothing to change, so every new row is an insertion, for example 4
        // rows give an insert of rows 0 to 3.
        if (oldLength == 0) {
            this.phrases = phrases;
            if (newLength != 0) {
                notifyItemRangeInserted(0, newLength);
            }
        } else {
            this.phrases = phrases;
            // In this branch oldLength is above 0, so equal sizes always mean a change of every
            // row.
            if(oldLength == newLength && newLength != 0 ) {
                notifyItemRangeChanged(0, oldLength);
            } else if(oldLength > newLength) {
                if(newLength == 0) {
                    notifyItemRangeRemoved(0, oldLength);
                } else {
                    // For example, 5 old rows and 3 new rows give a change of rows 0 to 2 and then
                    // a removal of rows 3 and 4.
                    notifyItemRangeChanged(0, newLength);
                    notifyItemRangeRemoved(newLength, oldLength - newLength);
                }

            } else {
                // For example, 3 old rows and 5 new rows give a change of rows 0 to 2 and then an
                // insert of rows 3 and 4.
                notifyItemRangeChanged(0, oldLength);
                notifyItemRangeInserted(oldLength, newLength-oldLength);
            }
        }
    }

    /**
     * Works like updatePhrases but drops every row before taking the new list. An empty new list
     * leaves the adapter on an empty list of its own. The old list, which may be the caller's, is
     * left as it is.
     */
    public void setPhrases(List<PhrasebookPhrase> phrases){
        expandedPosition = RecyclerView.NO_POSITION;
        int oldSize = this.phrases.size();
        this.phrases = new ArrayList<>();
        // The removal notice uses the old count, which was read before the list was replaced.
        notifyItemRangeRemoved(0, oldSize);
        if (phrases.size() > 0) {
            this.phrases = phrases;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only recycles a holder back into
        // the position it was created for.
        return position;
    }
}
