/*
 * Drives the phrasebook screens as a user does: setUp starts the launcher and waits for its six
 * category rows, and open taps one row, checks which screen the launcher asked for and builds that
 * screen from the same intent. Row 0 leads to search, row 1 to the pinned phrases and row 2 to
 * Essentials. Rows are read through Robo.rows, which waits for the adapter's count and lays the
 * list out; most tests fetch rows again after a tap instead of reusing earlier views. The tests
 * cover delayed expansion, pinning kept across screens, speech, search filtering, adapters given a
 * list the caller changed, and the about page's actions.
 */
package com.norrinia.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.conversation.data.model.PhrasebookCategory;
import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversation.ui.about.AboutActivity;
import com.norrinia.conversation.ui.phrasebook.PhrasebookActivity;
import com.norrinia.conversation.ui.phrasebook.PhrasebookPhraseActivity;
import com.norrinia.conversation.ui.phrasebook.adapter.PhrasebookCategoryAdapter;
import com.norrinia.conversation.ui.phrasebook.adapter.PhrasebookPhraseAdapter;
import com.norrinia.conversation.ui.search.SearchActivity;
import com.norrinia.conversationchinese.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The phrasebook's screens, opened as the app opens them from its category list. */
@RunWith(RobolectricTestRunner.class)
public class PhrasebookScreensTest {

    private PhrasebookActivity launcher;
    private List<View> categories;

    @Before
    public void setUp() {
        Robo.resetSingletons();
        launcher = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        // Six rows: the search and pinned entries followed by four categories.
        categories = Robo.rows(launcher.findViewById(R.id.list), 6);
    }

    /** Taps the category row at that index and starts the screen it asks for. */
    private <T extends android.app.Activity> ActivityController<T> open(int index, Class<T> screen) {
        // Robolectric records the started intent instead of launching it, so building the screen
        // from that intent gives it the extras the launcher set.
        categories.get(index).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static List<View> rows(android.app.Activity screen, int count) {
        return Robo.rows(screen.findViewById(R.id.list), count);
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource the drawable came from, so rows are compared
        // against R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.img_item_icon_left)).getDrawable()).getCreatedFromResId();
    }

    private static boolean expanded(View row) {
        // A phrase row counts as expanded when its meaning layout is VISIBLE.
        return row.findViewById(R.id.layout_mean_phrasebook_phrase).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aCategoryListsItsPhrasesAndATapShowsTheMeaningAfterTheDelay() {
        PhrasebookPhraseActivity screen = open(2, PhrasebookPhraseActivity.class).get();
        assertEquals("基本用语 (Essentials)", screen.getTitle().toString());
        List<View> rows = rows(screen, 3);
        assertEquals(Arrays.asList("你好", "谢谢", "对不起"), Robo.texts(rows));

        rows.get(0).performClick();
        // Right after the tap the meaning is still hidden; it shows only after a delay, which
        // await covers by pumping the looper for up to 5 s.
        assertTrue(!expanded(rows(screen, 3).get(0)));
        Robo.await(() -> expanded(rows(screen, 3).get(0)));
        assertEquals("Hello", Robo.text(rows(screen, 3).get(0), R.id.tv_item_mean));
        assertEquals("nǐ hǎo", Robo.text(rows(screen, 3).get(0), R.id.tv_item_proun));

        rows(screen, 3).get(1).performClick();
        // Expanding the second row collapses the first.
        Robo.await(() -> expanded(rows(screen, 3).get(1)) && !expanded(rows(screen, 3).get(0)));
    }

    @Test
    public void pinningIsSavedAndListedUnderThePinnedEntry() {
        PhrasebookPhraseActivity screen = open(2, PhrasebookPhraseActivity.class).get();
        View thanks = rows(screen, 3).get(1);
        assertEquals(R.drawable.ic_pin_enable, icon(thanks));
        thanks.findViewById(R.id.img_item_icon_left).performClick();
        // The icon switches from ic_pin_enable to ic_pin_disable once the pin is stored; the
        // change is awaited, not expected at once.
        Robo.await(() -> icon(thanks) == R.drawable.ic_pin_disable);

        // A second screen for category "101", built directly rather than through the launcher,
        // shows the pin was saved and not only held by the first screen's adapter.
        Intent again = PhrasebookPhraseActivity.newIntent(launcher, "101", "基本用语 (Essentials)");
        PhrasebookPhraseActivity reopened = Robolectric.buildActivity(PhrasebookPhraseActivity.class, again).setup().get();
        assertEquals(R.drawable.ic_pin_disable, icon(rows(reopened, 3).get(1)));

        PhrasebookPhraseActivity pinned = open(1, PhrasebookPhraseActivity.class).get();
        // 你好 is listed as well though this test never pinned it, so the installed data already has
        // it pinned.
        assertEquals(Arrays.asList("你好", "谢谢"), Robo.texts(rows(pinned, 2)));
    }

    @Test
    public void theAudioIconSpeaksTheChineseUntilTheScreenCloses() {
        ActivityController<PhrasebookPhraseActivity> controller = open(2, PhrasebookPhraseActivity.class);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test itself reports successful initialisation to the screen's listener, before the
        // speak icon is tapped.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        rows(controller.get(), 3).get(1).findViewById(R.id.img_item_icon_right).performClick();
        assertEquals("谢谢", shadowOf(tts).getLastSpokenText());
        controller.destroy();
        // Destroying the screen must shut its TextToSpeech down.
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void searchListsThePhrasesHoldingTheTypedText() {
        SearchActivity search = open(0, SearchActivity.class).get();
        // With the field empty, all 12 phrases are listed.
        assertEquals(12, rows(search, 12).size());
        EditText field = search.findViewById(R.id.search_text);
        field.setText("tea");
        // "tea" finds 我要一杯茶 and "谢" finds 谢谢, so the filter matches a phrase's meaning as well as
        // its Chinese text; the row shows the Chinese.
        assertEquals(Arrays.asList("我要一杯茶"), Robo.texts(rows(search, 1)));
        field.setText("谢");
        assertEquals(Arrays.asList("谢谢"), Robo.texts(rows(search, 1)));
        field.setText("");
        // Waits until the full 12 rows are back before tapping the last one.
        rows(search, 12);

        List<Throwable> errors = new ArrayList<>();
        // Rx errors that reach no subscriber go to this handler; collecting them lets the test
        // require that expanding the last row and then filtering down to one row raises none, and
        // the finally block restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            rows(search, 12).get(11).performClick();
            Robo.await(() -> expanded(rows(search, 12).get(11)));
            field.setText("谢");
            rows(search, 1).get(0).performClick();
            Robo.await(() -> expanded(rows(search, 1).get(0)));
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), errors);
    }

    @Test
    public void aListHandedInAgainAfterTheCallerAddedToItStaysShown() {
        List<PhrasebookCategory> categories = new ArrayList<>(Arrays.asList(new PhrasebookCategory("1", "A", "1")));
        PhrasebookCategoryAdapter categoryAdapter = new PhrasebookCategoryAdapter(launcher, categories) {
        };
        categories.add(new PhrasebookCategory("2", "B", "2"));
        // The same list object is handed back after the caller added to it, and the adapter must
        // then count both items.
        categoryAdapter.setCategories(categories);
        assertEquals(2, categoryAdapter.getItemCount());

        List<PhrasebookPhrase> phrases = new ArrayList<>(Arrays.asList(new PhrasebookPhrase("1", "你好", "Hello", "0", "")));
        // The same check for phrases: set, add to the caller's list, set again, and expect 2.
        PhrasebookPhraseAdapter phraseAdapter = new PhrasebookPhraseAdapter(launcher, null, null) {
        };
        phraseAdapter.setPhrases(phrases);
        phrases.add(new PhrasebookPhrase("2", "谢谢", "Thanks", "0", ""));
        phraseAdapter.setPhrases(phrases);
        assertEquals(2, phraseAdapter.getItemCount());
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly; returns null
     * when none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent tap(AboutActivity about, String label) {
        // The label must be on the page or this throws; the row's click starts an activity that
        // the shadow records.
        find(about.findViewById(R.id.about), label).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void aboutOpensFromTheMenuAndItsRowsRunTheirActions() {
        // The about page is reached through the options menu, not a category row.
        shadowOf(launcher).clickMenuItem(R.id.action_about);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        View page = about.findViewById(R.id.about);
        assertTrue(find(page, "Group Development") != null && find(page, "Conversation Chinese") != null);

        assertEquals("market://details?id=com.norrinia.conversationchinese", tap(about, "Rate this app").getDataString());
        assertTrue(tap(about, "Facebook").getDataString().contains("facebook.com"));
        assertEquals("http://www.appmaker.example/", tap(about, "Website").getDataString());
        Intent mail = tap(about, "Send feedback");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@appmaker.example", mail.getDataString());
        // The feedback mail carries the app name and version in its subject and starts its body
        // with device details.
        assertEquals("Conversation Chinese - Android 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device Name: "));
        // The share row wraps its send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, tap(about, "Share Conversation Chinese").getAction());
    }
}
