// Stand-in for requery's sqlite-android (io.requery:sqlite-android, a native SQLite build that
// cannot load on the JVM): the configuration of one database connection (its path and flags).
package io.requery.android.database.sqlite;

public class SQLiteDatabaseConfiguration {
    public final String path;
    public final int openFlags;

    public SQLiteDatabaseConfiguration(String path, int openFlags) {
        this.path = path;
        this.openFlags = openFlags;
    }
}
