package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.sync.SyncDatabaseUtils;

/**
 * Kind 0 clears the brand tables, and any other kind clears the vibe tables.
 */
public final class FtsCleanupTask implements Runnable {
    public final int kind;
    public final Database database;

    public FtsCleanupTask(Database database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Database database = this.database;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "this$0");
                WorkQueryBuilder brandDao = database.brandDao();
                U1.x_2 roomDatabase = (Database_Impl) brandDao.base;
                roomDatabase.b();
                U1.E_2 statement = (Ha.d_2) brandDao.tertiary;
                Z1.h_2 compiled = statement.a();
                // The compiled statement is released even if the delete throws. s() runs only
                // after the delete returns.
                try {
                    roomDatabase.c();
                    try {
                        compiled.executeUpdateDelete();
                        roomDatabase.s();
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    statement.d(compiled);
                }
                // The search and spellfix tables are cleared after the transaction ends, so they
                // are not part of it.
                SyncDatabaseUtils.deleteAll(database, "brands_fts");
                database.e("DELETE FROM brands_spellfix").execute();
                database.e("DELETE FROM brands_spellfix_vocab").execute();
                return;
            }
            default: {
                Database database = this.database;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "$database");
                VibeDao vibeDao = database.vibeDao();
                U1.x_2 roomDatabase = vibeDao.database;
                roomDatabase.b();
                U1.E_2 statement = vibeDao.deletionAdapter;
                Z1.h_2 compiled = statement.a();
                try {
                    roomDatabase.c();
                    try {
                        compiled.executeUpdateDelete();
                        roomDatabase.s();
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    statement.d(compiled);
                }
                // Only the vibes search table is cleared here, and there are no spellfix tables.
                SyncDatabaseUtils.deleteAll(database, "vibes_fts");
                return;
            }
        }
    }
}
