/*
 * Reads and updates the category and conversation tables of a bundled SQLite database and hands
 * results to callers as RxJava Singles. Each public query or update wraps its work in a
 * SingleFromCallable, so nothing touches the database until the Single is subscribed. Inside each
 * one, openDatabase refreshes the shared database field before the statement runs. Read queries
 * add the requested language column to the select list only when isSupportedLanguage accepts it,
 * and the row readers apply the same check before looking that column up. An exception while
 * running a query or reading its rows yields an empty list or empty Category; an exception during
 * an update reaches the subscriber as a Single error.
 */
package com.norrinia.conversation.data.datahelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.norrinia.conversation.data.model.Category;
import com.norrinia.conversation.data.model.Conversation;
import com.norrinia.conversation.nav.Nav;

import base.app.common.util.TextConverter;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single shared access point for the category and conversation tables. Text columns (zh, person,
 * romaji and the language column) go through TextConverter.convert with nav.k3y() before reaching the models,
 * while ids and flags are read as plain ints.
 */
public class ConversationDao {
    /**
     * Created lazily and shared by the whole process; later getInstance calls ignore the context
     * they pass and return this object.
     */
    private static ConversationDao instance;
    private SQLiteOpenHelper dbHelper;
    /**
     * Reassigned by openDatabase at the start of every callable, and read by every query and
     * update, so openDatabase must run first.
     */
    private SQLiteDatabase database;
    /**
     * Supplies the key passed to every TextConverter.convert call in this class.
     */
    private Nav nav;

    private ConversationDao(Context context) {
        // Only the helper is built here; the database itself is obtained later, in openDatabase,
        // on the subscribing thread.
        dbHelper = new ConversationDbOpenHelper(context);
        nav = new Nav();
    }

    /**
     * Fills a Category from the cursor's current row. lang must be the same code used to build the
     * select list, or the meaning column is not found. An exception, such as a column missing from
     * the query, stops filling at that point, and the partly filled Category is still returned.
     */
    private Category readCategory(Cursor cursor, String lang) {
        Category category = new Category();
        try {
            category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            category.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
            category.setWord(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("zh"))));
            // Meaning stays unset when lang is rejected, matching queries that then leave that
            // column out.
            if (isSupportedLanguage(lang))
                category.setMean(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex(lang))));

            category.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
            category.setIsLearn(cursor.getInt(cursor.getColumnIndex("is_learn")));
            category.setIsPractice(cursor.getInt(cursor.getColumnIndex("is_practice")));
            category.setIsTest(cursor.getInt(cursor.getColumnIndex("is_test")));
        } catch (Exception e) {}
        return category;
    }

    /**
     * Same pattern as readCategory for conversation rows. The cursor must include person, zh,
     * is_favorite and romaji, because filling stops at the first column that fails.
     */
    private Conversation readConversation(Cursor cursor, String lang) {
        Conversation conversation = new Conversation();
        try {
            conversation.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            conversation.setCatId(cursor.getInt(cursor.getColumnIndex("cat_id")));
            conversation.setPerson(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("person"))));
            conversation.setContentWord(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("zh"))));
            if (isSupportedLanguage(lang))
                conversation.setContentMean(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex(lang))));

            // Only a stored 1 counts as favorite; 0 or any other value reads as false.
            conversation.setFavorite(cursor.getInt(cursor.getColumnIndex("is_favorite")) == 1);
            conversation.setPinyin(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("romaji"))));
        } catch (Exception e) {}
        return conversation;
    }

    public static ConversationDao getInstance(Context context) {
        if (instance == null){
            instance = new ConversationDao(context);
        }

        return instance;
    }

    // The language code is used as a column name in queries, so only exact known codes are accepted
    private boolean isSupportedLanguage(String lang) {
        // The list is split again on every call. For example "en" passes, while "EN", "en " or
        // null do not.
        return !TextUtils.isEmpty(lang) && Arrays.asList("zh,en,vi,th,id,fr,pl,ar,es,pt,ru,ko,ja,de,it,da,nl,sk,sv,cs,fi,hr,hi,tr,fa,ro,bg,ca,iw,hmn,km,ur".split(",")).contains(lang);
    }


    /**
     * Sets is_learn to 1 on the category with this _id. The result is true whenever update returns
     * without throwing, including when no row matched, since update returns a row count.
     */
    public Single<Boolean> markLearned(final int catId) {
        return new SingleFromCallable<>(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_learn", 1);
            return database.update("category", values, "_id=" + catId, null) >= 0;
        });
    }

    /**
     * Same as markLearned, but sets is_practice.
     */
    public Single<Boolean> markPracticed(final int catId) {
        return new SingleFromCallable<>(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_practice", 1);
            return database.update("category", values, "_id=" + catId, null) >= 0;
        });
    }

    /**
     * Same as markLearned, but sets is_read.
     */
    public Single<Boolean> markRead(final int catId) {
        return new SingleFromCallable<>(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_read", 1);
            return database.update("category", values, "_id=" + catId, null) >= 0;
        });
    }

    /**
     * Same as markLearned, but sets is_test.
     */
    public Single<Boolean> markTested(final int catId) {
        return new SingleFromCallable<>(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_test", 1);
            return database.update("category", values, "_id=" + catId, null) >= 0;
        });
    }

    /**
     * conversationId is a conversation _id, not a category id.
     */
    public Single<Boolean> markFavorite(final int conversationId) {
        // Writes to the conversation table, not category; unmarkFavorite resets the same column to
        // 0.
        return new SingleFromCallable<>(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_favorite", 1);
            return database.update("conversation", values, "_id=" + conversationId, null) >= 0;
        });
    }

    /**
     * Lists every category at the given level, in whatever order SQLite returns them.
     */
    public Single<List<Category>> getCategoriesByLevel(final String lang, final int level) {
        return new SingleFromCallable<>(() -> {
            List<Category> categories = new ArrayList<>();
            openDatabase();
            try {
                String query;
                // With no supported language, the bare comma still separates zh from is_read.
                // Example: lang "en" gives "zh  ,en,  is_read", while lang "xx" gives "zh  ,
                // is_read".
                String select = ",";
                if (isSupportedLanguage(lang)) {
                    select = "," + lang + ",";
                }

                query = String.format("select _id, level, zh  %s  is_read, is_learn, is_practice, is_test from category where level = %s", select, level);

                Cursor cursor = database.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    Category category = readCategory(cursor, lang);
                    categories.add(category);
                }
                cursor.close();
            } catch (Exception e) {
                // A failed query or read throws away rows already gathered and returns an empty
                // list.
                categories = new ArrayList<>();
            }
            return categories;
        });
    }

    /**
     * Returns the category with this _id, or a new empty Category when no row matches or the query
     * fails.
     */
    public Single<Category> getCategoryById(final String lang, final int id) {
        return new SingleFromCallable<>(() -> {
            Category category = new Category();
            openDatabase();
            try {
                String query;
                String select = ",";

                if (isSupportedLanguage(lang)) {
                    select = "," + lang + ",";
                }

                query = String.format("select _id, level, zh %s is_read, is_learn, is_practice, is_test from category where _id = %s", select, id);

                Cursor cursor = database.rawQuery(query, null);
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    category = readCategory(cursor, lang);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                category = new Category();
            }
            return category;
        });
    }

    public Single<List<Conversation>> getConversationsByCategory(final String lang, final int catId) {
        return new SingleFromCallable<>(() -> {
            List<Conversation> conversations = new ArrayList<>();
            openDatabase();
            String query;
            String select = ",";
            if (isSupportedLanguage(lang)) {
                select = "," + lang + ",";
            }

            try {
                // The language column sits between person and romaji; readConversation looks
                // columns up by name, so their position does not matter.
                query = String.format("select _id, zh, cat_id, person %s romaji, is_favorite from conversation where cat_id = %s", select, catId);

                Cursor cursor = database.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    Conversation conversation = readConversation(cursor, lang);
                    conversations.add(conversation);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                conversations = new ArrayList<>();
            }
            return conversations;
        });
    }

    /**
     * Same columns as getConversationsByCategory but capped at four rows. There is no ORDER BY, so
     * which four come back depends on SQLite's scan order.
     */
    public Single<List<Conversation>> getPreviewConversations(final String lang, final int catId) {
        return new SingleFromCallable<>(() -> {
            List<Conversation> conversations = new ArrayList<>();
            openDatabase();
            try {
                String query;
                String select = ",";

                if (isSupportedLanguage(lang)) {
                    select = "," + lang + ",";
                }

                query = String.format("select _id, person, cat_id, zh %s is_favorite, romaji from conversation where cat_id=%s limit 4", select, catId);

                Cursor cursor = database.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    Conversation conversation = readConversation(cursor, lang);
                    conversations.add(conversation);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                conversations = new ArrayList<>();
            }
            return conversations;
        });
    }

    /**
     * Returns every favorite, in query order, without random picking.
     */
    public Single<List<Conversation>> getFavoriteConversations(String lang) {
        return queryFavoriteConversations(lang, false);
    }

    /**
     * The inner join keeps only favorites whose cat_id matches an existing category. With random
     * true, ORDER BY RANDOM() LIMIT 1 returns at most one row, chosen at random.
     */
    public Single<List<Conversation>> queryFavoriteConversations(final String lang, final boolean random) {
        return new SingleFromCallable<>(() -> {
            List<Conversation> conversations = new ArrayList<>();
            openDatabase();
            try {
                String query;
                String select = ",";
                if (isSupportedLanguage(lang)) {
                    // The alias is needed because both joined tables may have a column named lang.
                    // The result column is still named just lang, which the lookup below relies
                    // on.
                    select = ",a." + lang + ",";
                }

                if (random)
                    query = String.format("select a._id, a.zh, a.person %s  a.is_favorite, a.cat_id, a.romaji from conversation a inner join category b on a.cat_id = b._id where a.is_favorite == 1 ORDER BY RANDOM() LIMIT 1", select);
                else
                    query = String.format("select a._id, a.zh, a.person %s  a.is_favorite,  a.cat_id, a.romaji from conversation a inner join category b on a.cat_id = b._id where a.is_favorite == 1", select);

                Cursor cursor = database.rawQuery(query, null);

                while (cursor.moveToNext()) {
                    // Rows are read inline rather than through readConversation, so an exception
                    // here jumps to the catch and empties the whole list instead of keeping a
                    // partly filled object.
                    Conversation conversation = new Conversation();
                    conversation.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    conversation.setContentWord(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("zh"))));
                    conversation.setPerson(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("person"))));
                    if (isSupportedLanguage(lang))
                        conversation.setContentMean(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex(lang))));

                    conversation.setFavorite(cursor.getInt(cursor.getColumnIndex("is_favorite")) == 1);
                    conversation.setCatId(cursor.getInt(cursor.getColumnIndex("cat_id")));

                    conversation.setPinyin(TextConverter.convert(nav.k3y(),cursor.getString(cursor.getColumnIndex("romaji"))));

                    conversations.add(conversation);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                conversations = new ArrayList<>();
            }
            return conversations;
        });
    }

    /**
     * Returns one conversation per distinct zh text in the category. MIN(zh) is aliased back to zh
     * so readConversation finds it. The other columns come from one row of each group chosen by
     * SQLite, and the groups are then sorted by that row's _id.
     */
    public Single<List<Conversation>> getDistinctConversations(final String lang, final int catId) {
        return new SingleFromCallable<>(() -> {
            List<Conversation> conversations = new ArrayList<>();
            openDatabase();
            String query;
            String select = ",";

            if (isSupportedLanguage(lang)) {
                select = "," + lang + ",";
            }

            try {
                query = String.format("select _id, cat_id, person, MIN(zh) as zh %s is_favorite , romaji  from conversation  where  cat_id=%s group by zh order by _id", select, catId);
                Cursor cursor = database.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    Conversation conversation = readConversation(cursor, lang);
                    conversations.add(conversation);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                conversations = new ArrayList<>();
            }

            return conversations;
        });
    }

    /**
     * Runs at the start of every callable. getWritableDatabase may create or open the database on
     * first use, so this happens on the subscribing thread.
     */
    public void openDatabase() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Sets is_favorite back to 0. Like the other updates, it returns true whenever update returns
     * without throwing.
     */
    public Single<Boolean> unmarkFavorite(final int conversationId) {
        return new SingleFromCallable<>(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_favorite", 0);

            return database.update("conversation", values, "_id=" + conversationId, null) >= 0;
        });
    }

}
