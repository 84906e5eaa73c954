/*
 * Checks a first launch: with the singletons reset, starting PhrasebookActivity installs
 * phrasebook.db in the data folder, marks data as loaded in AppSettings, and lists six rows, the
 * search and pinned entries first and then the four categories. The list is awaited through
 * Robo.rows, since the rows arrive only after the launch's background work.
 */
package com.norrinia.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.ui.phrasebook.PhrasebookActivity;
import com.norrinia.conversationchinese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import app.repository.prefs.AppSettings;
import base.app.common.util.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Robo.resetSingletons();
    }

    @Test
    public void launcherInstallsThePhrasebookAndListsItsCategories() {
        PhrasebookActivity activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(Arrays.asList("搜索 (Search)", "收藏 (Pinned)", "基本用语 (Essentials)", "旅行 (Travel)",
                "住宿 (Lodging)", "用餐 (Dining)"), Robo.texts(Robo.rows(list, 6)));
        assertTrue(new File(PathUtils.getDataDir(activity) + "phrasebook.db").isFile());
        assertTrue(new AppSettings(activity).isDataLoaded());
    }
}
