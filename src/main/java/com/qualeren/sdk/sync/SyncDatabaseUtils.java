package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.database.Database;

import javax.inject.Provider;

/** Database helpers used by the sync classes, and the provider of the sync factory (cache). */
public abstract class SyncDatabaseUtils {

    public static final Provider<SyncFactory> cache = SyncFactory::new;

    /**
     * campaign is used both as the table name and as the FTS command column, so it must name an
     * FTS table.
     */
    public static final void deleteAll(Database database, String campaign) {
        // FTS 'delete-all' command on the given table
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO " + campaign + "(" + campaign + ") VALUES('delete-all');");
    }
}
