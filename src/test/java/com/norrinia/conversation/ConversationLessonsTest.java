/*
 * Checks the conversation repository's queries and writes against the phrasebook data that
 * launching PhrasebookActivity installs, with a new activity and repository for each test. Every
 * callback call goes through Robo.success or Robo.outcome, which pass the repository a callback
 * and pump the main looper until it reports. A test that expects onFailure reads the outcome's
 * failed flag. Favorite and progress writes are checked only through the next query's result, so
 * each test relies on the order of its own calls.
 */
package com.norrinia.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrinia.conversation.data.model.Category;
import com.norrinia.conversation.data.model.Conversation;
import com.norrinia.conversation.ui.phrasebook.PhrasebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.repository.ConversationRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class ConversationLessonsTest {

    private ConversationRepositoryImpl repository;

    @Before
    public void setUp() {
        // Drops the DAO and billing database singletons first, so the repository uses the database
        // this test's activity installs, not one tied to an earlier test's temporary folder.
        Robo.resetSingletons();
        PhrasebookActivity activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        // attachActivity returns the repository itself, now bound to the activity;
        // aFinishingActivityGetsOnFailure shows that the binding decides whether results arrive as
        // onSuccess or onFailure.
        repository = new ConversationRepositoryImpl(activity).attachActivity(activity);
    }

    /**
     * Keeps list order, so assertions on these ids check order as well as membership.
     */
    private static List<Integer> ids(List<Conversation> conversations) {
        List<Integer> ids = new ArrayList<>();
        for (Conversation conversation : conversations) {
            ids.add(conversation.getId());
        }
        return ids;
    }

    private List<Integer> favorites() {
        return ids(Robo.success(repository::loadFavoriteConversations));
    }

    @Test
    public void categoriesOfALevelAndOneCategory() {
        List<Category> level2 = Robo.success(cb -> repository.loadCategories(2, cb));
        assertEquals(2, level2.size());
        assertEquals("在餐厅", level2.get(0).getWord());
        assertEquals("Asking the way", level2.get(1).getMean());

        Category greetings = Robo.success(cb -> repository.loadCategory(1, cb));
        assertEquals(1, greetings.getLevel());
        assertEquals("问候", greetings.getWord());
        assertEquals("Greetings", greetings.getMean());
        assertEquals(0, greetings.getIsRead());

        // An id with no row still arrives through onSuccess, as a Category with id 0 and a null
        // word, not through onFailure.
        Category unknown = Robo.success(cb -> repository.loadCategory(99, cb));
        assertEquals(0, unknown.getId());
        assertNull(unknown.getWord());
    }

    @Test
    public void conversationsOfACategoryRecentAndDistinct() {
        List<Conversation> all = Robo.success(cb -> repository.loadConversationsByCategory(1, cb));
        assertEquals(6, all.size());
        Conversation first = all.get(0);
        assertEquals("A", first.getPerson());
        assertEquals("你好！", first.getContentWord());
        assertEquals("Hello!", first.getContentMean());
        assertEquals("nǐ hǎo!", first.getPinyin());
        assertTrue(first.isFavorite());

        // The preview holds 4 of category 1's 6 conversations.
        assertEquals(4, Robo.<List<Conversation>>success(cb -> repository.loadPreviewConversations(1, cb)).size());

        // Five conversations yield five distinct content words, so no two returned rows share a
        // word; one of category 1's six rows was dropped as a repeat.
        List<Conversation> distinct = Robo.success(cb -> repository.loadDistinctConversations(1, cb));
        Set<String> words = new HashSet<>();
        for (Conversation conversation : distinct) {
            words.add(conversation.getContentWord());
        }
        assertEquals(5, distinct.size());
        assertEquals(5, words.size());
    }

    @Test
    public void favoritesAllActiveAndFirst() {
        assertEquals(List.of(1, 7, 11), favorites());
        List<Conversation> active = Robo.success(repository::loadActiveConversations);
        assertEquals(1, active.size());
        // Only membership in the favorites is asserted, not which favorite is active.
        assertTrue(List.of(1, 7, 11).contains(active.get(0).getId()));
        Conversation first = Robo.success(repository::loadFirstConversation);
        assertTrue(first.isFavorite());
        assertTrue(List.of(1, 7, 11).contains(first.getId()));

        for (int id : List.of(1, 7, 11)) {
            // Unmarking goes by id; the empty strings only fill the constructor.
            assertTrue(Robo.success(cb -> repository.unmarkConversationFavorite(new Conversation(id, "", "", "", ""), cb)));
        }
        // With all three favorites unmarked, loadFirstConversation reports onFailure rather than a
        // null value.
        assertTrue(Robo.<Conversation>outcome(repository::loadFirstConversation).failed);
    }

    @Test
    public void markingAndUnmarkingFavoritesShowsInTheNextQuery() {
        Conversation second = new Conversation(2, "", "", "", "");
        Conversation third = new Conversation(3, "", "", "", "");
        assertTrue(Robo.success(cb -> repository.markConversationFavorite(second, cb)));
        assertTrue(Robo.success(cb -> repository.markConversationFavorite(third, cb)));
        // Newly marked ids appear in ascending id order: 2 and 3 land between 1 and 7.
        assertEquals(List.of(1, 2, 3, 7, 11), favorites());
        assertTrue(Robo.success(cb -> repository.unmarkConversationFavorite(second, cb)));
        assertEquals(List.of(1, 3, 7, 11), favorites());
    }

    @Test
    public void progressCallsSetTheCategoryFlags() {
        // These four calls take no callback, so the test cannot wait on them directly; it polls
        // until category 2 reads back all four flags, a sum of 4.
        repository.markCategoryRead(2);
        repository.markCategoryLearned(2);
        repository.markCategoryPracticed(2);
        repository.markCategoryTested(2);
        Robo.await(() -> {
            Category shopping = Robo.success(cb -> repository.loadCategory(2, cb));
            return shopping.getIsRead() + shopping.getIsLearn() + shopping.getIsPractice() + shopping.getIsTest() == 4;
        });
        // Category 3 stays at a sum of 0, so the progress writes touch only the id they were
        // given.
        Category other = Robo.success(cb -> repository.loadCategory(3, cb));
        assertEquals(0, other.getIsRead() + other.getIsLearn() + other.getIsPractice() + other.getIsTest());
    }

    @Test
    public void aFinishingActivityGetsOnFailure() {
        PhrasebookActivity finishing = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        ConversationRepositoryImpl bound = new ConversationRepositoryImpl(finishing).attachActivity(finishing);
        // The activity finishes after binding but before the call, and the bound repository then
        // answers with onFailure.
        finishing.finish();
        assertTrue(Robo.<List<Category>>outcome(cb -> bound.loadCategories(1, cb)).failed);
    }
}
