package com.qualeren.sdk.internal.framework.database;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

/**
 * Carries the database path when configuring the Requery SQLite open helper.
 */
public final class DatabaseOptions implements RequerySQLiteOpenHelperFactory.ConfigurationOptions {

    /**
     * DatabaseBuilder.getConfig passes this as the only options entry.
     */
    public final String path;

    public DatabaseOptions(String path) {
        this.path = path;
    }
}
