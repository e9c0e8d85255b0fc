package com.qualeren.sdk.internal.framework.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the brands table: database, the insertion adapters of brands and of brands_categories,
 * and the shared "DELETE FROM brands" statement. Database_Impl fills the fields.
 */
public final class WorkQueryBuilder {
    public Object database;
    public Object insertAdapter;
    public Object categoryInsertAdapter;
    public Object deleteAllStatement;

    public WorkQueryBuilder() {
    }

    /**
     * Inserts the brands in one transaction and returns their row ids. The transaction commits
     * only if the insert returns normally.
     */
    public List<Long> insertAndReturnIds(ArrayList entities) {
        RoomDatabase database = (Database_Impl) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<Long> result;
        try {
            result = ((EntityInsertionAdapter) this.insertAdapter).insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /** Inserts the brand-category rows in one transaction. */
    public void insertEntities(ArrayList entities) {
        RoomDatabase database = (Database_Impl) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.categoryInsertAdapter).insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
