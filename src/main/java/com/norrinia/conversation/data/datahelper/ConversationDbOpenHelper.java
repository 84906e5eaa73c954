/*
 * Opens the prepackaged conversation database from the app's assets through SQLiteAssetHelper, at
 * schema version 1.
 */
package com.norrinia.conversation.data.datahelper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class ConversationDbOpenHelper extends SQLiteAssetHelper {

    public ConversationDbOpenHelper(Context context) {
        super(context, "cudu_zh_conversation_v2.db", null, 1);
    }
}
