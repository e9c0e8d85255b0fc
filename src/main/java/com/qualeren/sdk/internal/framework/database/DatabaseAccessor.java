package com.qualeren.sdk.internal.framework.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the products table: database, the insertion adapters of products (first) and of
 * products_categories (second), and the shared statements "DELETE FROM products" (third) and
 * "DELETE FROM products_categories WHERE rowid = ?" (subtitleView). Database_Impl fills them.
 */
public final class DatabaseAccessor {
    public Object database;
    public Object first;
    public Object second;
    public Object third;
    public Object subtitleView;

    public DatabaseAccessor() {
    }

    public List<Long> insertAndGetIds(ArrayList arrayList) {
        RoomDatabase database = (Database_Impl) this.database;
        // The transaction commits only when the insert returns; it ends on every path.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> ids = ((EntityInsertionAdapter) this.first).insertAndReturnIdsList(arrayList);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * This uses second (the products_categories adapter), while insertAndGetIds uses first.
     */
    public void insertAll(ArrayList arrayList) {
        RoomDatabase database = (Database_Impl) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.second).insert(arrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
