package com.qualeren.sdk.internal.framework.database;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration;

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

    /** Opens the database at path instead of the name given to Room, keeping the flags. */
    @Override
    public SQLiteDatabaseConfiguration apply(SQLiteDatabaseConfiguration configuration) {
        return new SQLiteDatabaseConfiguration(path, configuration.openFlags);
    }
}
