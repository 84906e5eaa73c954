package com.norrinia.conversation.billing.room.database;

import androidx.room.Dao;
import androidx.room.Query;

import app.billing.db.entity.PurchaseRecord;

@Dao
public interface PurchaseDao {

    @Query("SELECT COUNT(*) > 0 FROM purchase WHERE sku = :sku")
    boolean isPurchased(String sku);

    /**
     * Null when no purchase of that product is recorded.
     */
    @Query("SELECT * FROM purchase WHERE sku = :productCode")
    PurchaseRecord findPurchase(String productCode);
}
