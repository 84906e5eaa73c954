/*
 * The Room database over the purchase table. It is built lazily, at most once per process, as
 * billing.db using double-checked locking, and every later call returns that same instance
 * whatever context it passes.
 */
package com.norrinia.conversation.billing.room.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.billing.db.entity.PurchaseRecord;

/**
 * The purchases the app has recorded.
 */
@Database(entities = {PurchaseRecord.class}, version = 1, exportSchema = false)
public abstract class BillingRoomDatabase extends RoomDatabase {

    // volatile lets threads that skip the lock see the fully built instance.
    private static volatile BillingRoomDatabase instance;

    public abstract PurchaseDao purchaseDao();

    public static BillingRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingRoomDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton never holds on to an
                    // Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), BillingRoomDatabase.class, "billing.db").build();
                }
            }
        }
        return instance;
    }
}
