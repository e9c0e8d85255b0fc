/*
 * Empties search-related tables as a Runnable, choosing the work by kind. Kind 0 clears the brands
 * table, brands_fts and the two spellfix tables; any other value clears the vibe DAO's table and
 * vibes_fts. Each branch runs the DAO's shared delete statement inside a transaction, then clears
 * the full-text table through SyncDatabaseUtils.deleteAll.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualeren.sdk.sync.SyncDatabaseUtils;

public final class FtsCleanupTask implements Runnable {
    public final int kind;
    public final Database database;

    public FtsCleanupTask(Database database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        // Only 0 is matched; 1, 7 or any other kind falls to the vibe branch.
        switch (this.kind) {
            case 0: {
                Database database = this.database;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "this$0");
                WorkQueryBuilder brandDao = database.brandsDao();
                RoomDatabase roomDatabase = (Database_Impl) brandDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement statement = (SharedSQLiteStatement) brandDao.deleteAllStatement;
                // acquire hands out the DAO's shared compiled statement, and the outer finally
                // returns it through release even if the transaction code throws. The inner
                // finally ends the transaction, which commits only when setTransactionSuccessful
                // was reached.
                SupportSQLiteStatement compiled = statement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        compiled.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statement.release(compiled);
                }
                // These deletes run after the brands transaction has ended and outside it, so if
                // one of them throws, brands stays emptied.
                SyncDatabaseUtils.deleteAll(database, "brands_fts");
                database.compileStatement("DELETE FROM brands_spellfix").execute();
                database.compileStatement("DELETE FROM brands_spellfix_vocab").execute();
                return;
            }
            default: {
                Database database = this.database;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "$database");
                VibeDao vibeDao = database.vibeDao();
                RoomDatabase roomDatabase = vibeDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement statement = vibeDao.deletionAdapter;
                SupportSQLiteStatement compiled = statement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        compiled.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    statement.release(compiled);
                }
                SyncDatabaseUtils.deleteAll(database, "vibes_fts");
                return;
            }
        }
    }
}
