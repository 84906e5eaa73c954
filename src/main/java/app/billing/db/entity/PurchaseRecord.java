/*
 * Room row for one purchase, kept in table purchase and keyed by sku, so the table holds at most
 * one row per product code; the token and time are stored as given.
 */
package app.billing.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One purchase that the store reported, by product code (sku).
 */
@Entity(tableName = "purchase")
public class PurchaseRecord {

    @PrimaryKey
    @NonNull
    public String sku;

    public String purchaseToken;

    public long purchaseTime;

    public PurchaseRecord(@NonNull String sku, String purchaseToken, long purchaseTime) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }
}
