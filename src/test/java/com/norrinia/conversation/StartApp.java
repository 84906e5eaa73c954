package com.norrinia.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.ui.phrasebook.PhrasebookActivity;
import com.norrinia.conversationchinese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what its first screen lists:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        PhrasebookActivity activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Robo.await(() -> list.getAdapter().getItemCount() > 0);
        System.out.println(activity.getTitle());
        for (View row : Robo.rows(list, list.getAdapter().getItemCount())) {
            System.out.println("  " + Robo.text(row, R.id.tv_item_text));
        }
    }
}
