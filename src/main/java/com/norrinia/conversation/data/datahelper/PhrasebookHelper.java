/*
 * Reads phrasebook categories and phrases from a prebuilt SQLite file at a fixed path, and updates
 * a phrase's favourite flag. Each public query returns an RxJava Single whose callable runs only
 * when it is subscribed. Inside that callable, getWritableDatabase returns the connection cached
 * in the shared database field or opens the file, and every query method stores the result back
 * into that field. Phrase queries join PhrasebookText with PhrasebookPhrase, sort by phraseId and
 * fold consecutive rows of one phrase into a single PhrasebookPhrase, while category queries join
 * PhrasebookCategory with its zh-Hans text. Displayed text passes through TextConverter.convert
 * with nav.phrs(), and failures are caught and give empty, partial or false results.
 */
package com.norrinia.conversation.data.datahelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.norrinia.conversation.data.model.PhrasebookCategory;
import com.norrinia.conversation.data.model.PhrasebookPhrase;
import com.norrinia.conversation.nav.Nav;

import base.app.common.util.TextConverter;
import base.app.common.util.PathUtils;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;

public class PhrasebookHelper extends SQLiteOpenHelper {

    /**
     * Connection shared by all query methods; getWritableDatabase returns it while it is still
     * open, so one opened file serves later calls.
     */
    private SQLiteDatabase database;
    private String dbPath;
    /**
     * Supplies the first argument of every TextConverter.convert call in this class.
     */
    private Nav nav;

    public PhrasebookHelper(Context context) {
        // The name and version go to the base helper, but the overridden getWritableDatabase opens
        // dbPath instead, so the methods of this class never go through the empty onCreate and
        // onUpgrade.
        super(context, "phrasebook", null, 1);
        // The parts are joined by plain concatenation, so the directory string must already end
        // with a separator for the file to resolve inside it.
        dbPath = PathUtils.getDataDir(context) + "phrasebook.db";
        nav = new Nav();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Lists every phrase that has text in sourceLan and pairs it with its targetLan text. The
     * correlated subquery returns the target text as a sixth column, mean, or null when the phrase
     * has none in targetLan.
     */
    public Single<List<PhrasebookPhrase>> getPhrases(String sourceLan, String targetLan) {
        return new SingleFromCallable<>(() -> {
            List<PhrasebookPhrase> list = new ArrayList<>();
            try {
                database = getWritableDatabase();
                String query = "select a.phraseId, a.text, b.isFavorite, a.pronunciation, a.languageCode," +
                        " (select text from PhrasebookText where a.phraseId  = phraseId and languageCode = ? ) as mean" +
                        " from PhrasebookText a inner join PhrasebookPhrase b on a.phraseId = b.phraseId " +
                        " where a.languageCode = ? order by a.phraseId";
                // Arguments bind in placeholder order: the first ? sits in the subquery and takes
                // the target language, the second sits in the outer where and takes the source
                // language.
                Cursor cursor = database.rawQuery(query, new String[]{targetLan, sourceLan});
                        while (cursor.moveToNext()) {
                            // Rows are sorted by phraseId, so a repeated id can only match the
                            // entry just added. A phrase with two source-language texts therefore
                            // becomes one entry: its empty text fields and pronunciation take this
                            // row's values, and its favourite flag is overwritten.
                            if (list.size() != 0 && !TextUtils.isEmpty(list.get(list.size() - 1).getPhraseId())
                                    && list.get(list.size() - 1).getPhraseId().equals(cursor.getString(0))) {
                                if (TextUtils.isEmpty(list.get(list.size() - 1).getTextZh())) {
                                    list.get(list.size() - 1).setTextZh(TextConverter.convert(nav.phrs(), cursor.getString(1)));
                                }
                                if ( TextUtils.isEmpty(list.get(list.size() - 1).getText())) {
                                    list.get(list.size() - 1).setText(TextConverter.convert(nav.phrs(), cursor.getString(1)));
                                }
                                if (TextUtils.isEmpty(list.get(list.size() - 1).getPronunciation()))
                                    list.get(list.size() - 1).setPronunciation(cursor.getString(3));
                                list.get(list.size() - 1).setIsFavorite(cursor.getString(2));
                            } else {
                                PhrasebookPhrase phrase = new PhrasebookPhrase(cursor.getString(0), TextConverter.convert(nav.phrs(), cursor.getString(1)),
                                        TextConverter.convert(nav.phrs(), cursor.getString(5)), cursor.getString(2),
                                        cursor.getString(4).equals(sourceLan) ? cursor.getString(3) : "");
                                list.add(phrase);
                            }
                        }
                cursor.close();
            }
           catch (Exception e){
                e.printStackTrace();
            }
            return list;
        });
    }

    /**
     * Writes isFavorite, as given, to the phraseId row of PhrasebookPhrase. The row count from
     * update is ignored, so the result is true whenever nothing throws, even if no row matches the
     * id; it is false only when opening or updating throws.
     */
    public Single<Boolean> updateFavorite(String phraseId, String isFavorite){
        return new SingleFromCallable<>(()->{
            try {
                database = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("isFavorite", isFavorite);
                database.update("PhrasebookPhrase",contentValues,"phraseId=?", new String[]{phraseId});
            }
            catch (Exception e){
               return false;
            }
            return true;
        });
    }

    /**
     * Collects the phrases of one category and reads both the sourceLang text and the zh-Hans text
     * of each, so a phrase usually yields two rows that the loop merges.
     */
    public Single<List<PhrasebookPhrase>> getPhrasesByCategory(String categoryId, String sourceLang) {
        return new SingleFromCallable<>(()->{
            List<PhrasebookPhrase> list = new ArrayList<>();
            try {
                database = getWritableDatabase();
                String query = "select a.phraseId, a.text, b.isFavorite, a.pronunciation, a.languageCode " +
                                "from PhrasebookText a inner join PhrasebookPhrase b on a.phraseId = b.phraseId " +
                                "where b.categoryId = ? and (a.languageCode = ? or a.languageCode = 'zh-Hans') order by a.phraseId";

                Cursor cursor = database.rawQuery(query, new String[]{categoryId, sourceLang});
                Log.d("TAG", String.valueOf(cursor.getCount()));
                // Merging depends on the order by phraseId, which keeps the rows of one phrase
                // together. Example: for phrase 12, a zh-Hans row creates the entry with its
                // Chinese text and pronunciation, and a following en row puts its text into the
                // text field that is still empty. If the en row comes first, the empty
                // pronunciation is filled later from the zh-Hans row.
                while (cursor.moveToNext()) {
                    if (list.size() != 0 && !TextUtils.isEmpty(list.get(list.size() - 1).getPhraseId())
                            && list.get(list.size() - 1).getPhraseId().equals(cursor.getString(0))) {
                        if (TextUtils.isEmpty(list.get(list.size() - 1).getTextZh())) {
                            list.get(list.size() - 1).setTextZh(TextConverter.convert(nav.phrs(), cursor.getString(1)));
                        }
                        if ( TextUtils.isEmpty(list.get(list.size() - 1).getText())) {
                            list.get(list.size() - 1).setText(TextConverter.convert(nav.phrs(), cursor.getString(1)));
                        }
                        if (TextUtils.isEmpty(list.get(list.size() - 1).getPronunciation()))
                            list.get(list.size() - 1).setPronunciation(cursor.getString(3));
                        list.get(list.size() - 1).setIsFavorite(cursor.getString(2));
                    } else {
                        // The zh-Hans text goes to the second constructor argument and any other
                        // language's text to the third, leaving the other argument empty for the
                        // merge step; pronunciation is taken only from zh-Hans rows.
                        PhrasebookPhrase phrase = new PhrasebookPhrase(cursor.getString(0), cursor.getString(4).equals("zh-Hans")?
                                (TextConverter.convert(nav.phrs(),cursor.getString(1))):"",
                                (!cursor.getString(4).equals("zh-Hans")?TextConverter.convert(nav.phrs(),cursor.getString(1)):""),
                                cursor.getString(2), cursor.getString(4).equals("zh-Hans") ? cursor.getString(3) : "");
                        list.add(phrase);
                    }
                }
                cursor.close();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return list;
        });
    }


    /**
     * Returns one category per category row joined with its zh-Hans text and skips rows whose
     * categoryId is empty; orderId is passed to the model as read. On an exception, the rows read
     * so far are returned.
     */
    public Single<List<PhrasebookCategory>> getCategories(){
        return new SingleFromCallable<>(() -> {
            List<PhrasebookCategory> list = new ArrayList<>();
            try {
                database = getWritableDatabase();
                String query = "select a.categoryId, b.text ,a.orderId from PhrasebookCategory a inner join PhrasebookText b " +
                        "on a.categoryId = b.categoryId where b.categoryId !='' and languageCode = 'zh-Hans'";

                Cursor cursor = database.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    PhrasebookCategory category = new PhrasebookCategory(cursor.getString(0), TextConverter.convert(nav.phrs(), cursor.getString(1)), cursor.getString(2));
                    list.add(category);
                }
                cursor.close();
            } catch (Exception e){
                Log.d("ERROR", "getPhrasebookCategory: ", e);
            }
            return list;
        });
    }

    // Opens the bundled database file directly instead of letting the helper create one.
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Returns the cached connection while it is open, otherwise opens dbPath read-write;
        // without CREATE_IF_NECESSARY a missing file makes openDatabase throw. Any failure returns
        // null, which makes callers throw on rawQuery or update and land in their catch blocks.
        SQLiteDatabase db;
        try {
            if (database != null && database.isOpen()) {
                db = database;
            } else {

                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            }

        }catch (Exception e){
            return null;
        }
       return db;
    }

    /**
     * Looks up the category whose orderId matches and uses the first joined row when several
     * match. With no match, or on an error, it returns a category built by the no-argument
     * constructor, because a Single cannot emit null.
     */
    public Single<PhrasebookCategory> getCategoryByOrderId(String orderId) {
        return new SingleFromCallable<>(() -> {
            try {
                database = getWritableDatabase();
                String query = "select a.categoryId, b.text ,a.orderId from PhrasebookCategory a inner join PhrasebookText b " +
                        "on a.categoryId = b.categoryId where a.orderId = ? and languageCode = 'zh-Hans'";

                Cursor cursor = database.rawQuery(query, new String[]{orderId});
                if (cursor.moveToFirst()) {
                    PhrasebookCategory category = new PhrasebookCategory(cursor.getString(0), TextConverter.convert(nav.phrs(), cursor.getString(1)), cursor.getString(2));
                    cursor.close();
                    return category;
                }
                cursor.close();
            } catch (Exception e){
                Log.d("ERROR", "getPhrasebookCategory: ", e);
            }
            return new PhrasebookCategory();
        });
    }

    /**
     * Uses the same row layout and merge as getPhrasesByCategory, filtered to phrases whose
     * isFavorite column holds the string '1'; updateFavorite writes that column.
     */
    public Single<List<PhrasebookPhrase>> getFavoritePhrases(String sourceLang) {
        return new SingleFromCallable<>(()->{
            List<PhrasebookPhrase> list = new ArrayList<>();
            try {
                database = getWritableDatabase();
                String query = "select a.phraseId, a.text, b.isFavorite, a.pronunciation, a.languageCode " +
                                "from PhrasebookText a inner join PhrasebookPhrase b on a.phraseId = b.phraseId " +
                                "where b.isFavorite = '1' and (a.languageCode = ? or a.languageCode = 'zh-Hans') order by a.phraseId";

                Cursor cursor = database.rawQuery(query, new String[]{sourceLang});
                Log.d("TAG", String.valueOf(cursor.getCount()));
                while (cursor.moveToNext()) {
                    if (list.size() != 0 && !TextUtils.isEmpty(list.get(list.size() - 1).getPhraseId())
                            && list.get(list.size() - 1).getPhraseId().equals(cursor.getString(0))) {
                        if (TextUtils.isEmpty(list.get(list.size() - 1).getTextZh())) {
                            list.get(list.size() - 1).setTextZh(TextConverter.convert(nav.phrs(), cursor.getString(1)));
                        }
                        if (TextUtils.isEmpty(list.get(list.size() - 1).getText())) {
                            list.get(list.size() - 1).setText(TextConverter.convert(nav.phrs(), cursor.getString(1)));
                        }
                        if (TextUtils.isEmpty(list.get(list.size() - 1).getPronunciation())) {
                            list.get(list.size() - 1).setPronunciation(cursor.getString(3));
                        }
                        list.get(list.size() - 1).setIsFavorite(cursor.getString(2));
                    } else {
                        PhrasebookPhrase phrase = new PhrasebookPhrase(cursor.getString(0), cursor.getString(4).equals("zh-Hans") ?
                                (TextConverter.convert(nav.phrs(),cursor.getString(1))) : "",
                                (!cursor.getString(4).equals("zh-Hans") ? TextConverter.convert(nav.phrs(),cursor.getString(1)) : ""),
                                cursor.getString(2), cursor.getString(4).equals("zh-Hans") ? cursor.getString(3) : "");
                        list.add(phrase);
                    }
                }
                cursor.close();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return list;
        });
    }
}
