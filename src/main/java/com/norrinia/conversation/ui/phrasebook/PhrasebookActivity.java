/*
 * The first screen. If no phrasebook.db exists in the data folder, it copies the one from assets
 * there, then marks the data as loaded and lists the categories through the repository. The copy
 * runs in onCreate on the main thread, so the file is in place before loadPhrasebookCategories is
 * called. The list starts out empty and is filled when onSuccess delivers the categories;
 * onFailure leaves it empty.
 */
package com.norrinia.conversation.ui.phrasebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.data.model.PhrasebookCategory;
import com.norrinia.conversation.ui.about.AboutActivity;
import com.norrinia.conversation.ui.base.BaseActivity;
import com.norrinia.conversation.ui.phrasebook.adapter.PhrasebookCategoryAdapter;
import com.norrinia.conversationchinese.R;

import app.repository.ConversationRepositoryImpl;
import app.repository.ResultCallback;
import base.app.common.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The first screen: the phrasebook's categories. On the first start it puts the shipped
 * phrasebook.db into the app's data folder.
 */
public class PhrasebookActivity extends BaseActivity {

    private PhrasebookCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // attachActivity ties the repository to this screen and returns the repository object that
        // the later calls use.
        ConversationRepositoryImpl repository = new ConversationRepositoryImpl(this).attachActivity(this);
        File database = new File(PathUtils.getDataDir(this) + "phrasebook.db");
        // An existing file is never overwritten, so a copy made on an earlier start is kept as it
        // is.
        if (!database.exists()) {
            try (InputStream in = getAssets().open("phrasebook.db"); OutputStream out = new FileOutputStream(database)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes just read into the 8192-byte buffer.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed copy stops the start with an unchecked exception, so the screen never
                // goes on without the database.
                throw new IllegalStateException("cannot install phrasebook.db", e);
            }
        }
        // This is set on every start, including starts where the file was already there.
        repository.getSettings().setDataLoaded(true);

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhrasebookCategoryAdapter(this, null) {
        };
        list.setAdapter(adapter);
        repository.loadPhrasebookCategories(new ResultCallback<List<PhrasebookCategory>>() {
            @Override
            public void onSuccess(List<PhrasebookCategory> categories) {
                adapter.setCategories(categories);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
