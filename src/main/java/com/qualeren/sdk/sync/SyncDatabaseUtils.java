package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.di.module.SwitchingProvider;
import com.qualeren.sdk.internal.framework.database.Database;

/** Database helpers used by the sync classes. */
public abstract class SyncDatabaseUtils {

    public static final SwitchingProvider cache = new SwitchingProvider(16);

    /**
     * campaign is used both as the table name and as the FTS command column, so it must name an
     * FTS table.
     */
    public static final void deleteAll(Database database, String campaign) {
        // FTS 'delete-all' command on the given table
        database.i().getWritableDatabase().execSQL("INSERT INTO " + campaign + "(" + campaign + ") VALUES('delete-all');");
    }
}
