package com.qualeren.sdk.internal.framework.database;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO of the quicklinks table: Database_Impl fills the database, the insertion adapter of
 * quicklinks, and the shared "delete by uid" and "delete all" statements.
 */
public final class QuickLinkDao {
    public Database_Impl database;
    public MochaInsertionAdapter insertionAdapter;
    public SharedSQLiteStatement deleteByUidStatement;
    public SharedSQLiteStatement deleteAllStatement;

    public QuickLinkDao() {
    }

    /** Removes every quick link in one transaction. */
    public void clear() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
