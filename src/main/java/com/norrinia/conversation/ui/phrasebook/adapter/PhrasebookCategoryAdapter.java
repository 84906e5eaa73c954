package com.norrinia.conversation.ui.phrasebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.data.model.PhrasebookCategory;
import com.norrinia.conversation.ui.phrasebook.PhrasebookPhraseActivity;
import com.norrinia.conversation.ui.search.SearchActivity;
import com.norrinia.conversationchinese.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract adapter listing phrasebook categories. A tap opens search for the row whose order id is
 * "-1", and that category's phrase list for any other row.
 */
public abstract class PhrasebookCategoryAdapter extends RecyclerView.Adapter<PhrasebookCategoryAdapter.CategoryViewHolder> {

    private List<PhrasebookCategory> categories;
    private Context context;


    public PhrasebookCategoryAdapter(Context context, List<PhrasebookCategory> categories) {
        this.context = context;
        // A null list becomes an empty one, so size() and get() always have a list. A non-null
        // list is kept as given, not copied.
        this.categories = categories == null ? new ArrayList<>() : categories;
    }

    @Override
    public PhrasebookCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phrase_cate, parent, false);
        return new PhrasebookCategoryAdapter.CategoryViewHolder(itemView);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView categoryName;
        final TextView categoryId;
        final ImageView icon;
        final LinearLayout itemLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tv_item_text);
            categoryId = itemView.findViewById(R.id.tv_item_id);
            icon = itemView.findViewById(R.id.img_item_icon_left);
            itemLayout = itemView.findViewById(R.id.phrasebook_category_view_item);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows any moves since the row was bound.
            final PhrasebookCategory category = categories.get(getAdapterPosition());
            if (category != null) {
                // Order id "-1" marks the search entry
                if (category.getOrderId().equals("-1")) {
                    context.startActivity(SearchActivity.newIntent(context));
                } else {
                    context.startActivity(PhrasebookPhraseActivity.newIntent(context, category.getCategoryId(), category.getCategoryName()));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final PhrasebookCategoryAdapter.CategoryViewHolder holder, final int position) {
        PhrasebookCategory category = categories.get(position);
        if (category != null) {
            holder.categoryId.setText(category.getCategoryId());
            holder.categoryName.setText(category.getCategoryName());

            // Switching on a String throws on null, so every category needs a non-null order id.
            // Ids outside "-1" to "7" leave the icon's background unchanged.
            switch (category.getOrderId()){
                case "0":
                    holder.icon.setBackgroundResource(R.drawable.ic_pin_circle);
                    break;
                case "1":
                    holder.icon.setBackgroundResource(R.drawable.ic_essentials);
                    break;
                case "2":
                    holder.icon.setBackgroundResource(R.drawable.ic_travel);
                    break;
                case "3":
                    holder.icon.setBackgroundResource(R.drawable.ic_lodging);
                    break;
                case "4":
                    holder.icon.setBackgroundResource(R.drawable.ic_dining);
                    break;
                case "5":
                    holder.icon.setBackgroundResource(R.drawable.ic_date_time);
                    break;
                case "6":
                    holder.icon.setBackgroundResource(R.drawable.ic_technology);
                    break;
                case "7":
                    holder.icon.setBackgroundResource(R.drawable.ic_health);
                    break;
                case "-1":
                    holder.icon.setBackgroundResource(R.drawable.ic_search_circle);
                    break;
            }
        }
    }

    /**
     * Drops every row, then shows the new list only if it has items. For example, 5 old rows and 3
     * new rows give a removal of rows 0 to 4, then a full refresh. An empty new list leaves the
     * adapter on an empty list of its own. The old list, which may be the caller's, is left as it
     * is.
     */
    public void setCategories(List<PhrasebookCategory> categories){
        // The old size is read before the list is dropped, because the removal notice needs the
        // old row count.
        int oldSize = this.categories.size();
        this.categories = new ArrayList<>();
        notifyItemRangeRemoved(0, oldSize);
        if (categories.size() > 0) {
            this.categories = categories;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
