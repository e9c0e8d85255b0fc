// Stand-in for requery's sqlite-android (io.requery:sqlite-android, a native SQLite build that
// cannot load on the JVM). It opens the database through the platform's SQLite (androidx
// sqlite-framework) after applying the configuration options, which may move the database file
// (its path). The platform SQLite has none of requery's extras (FTS5 where the host lacks it,
// spellfix1, snowball tokenizer).
package io.requery.android.database.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public final class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    /** Changes the configuration of a connection before it opens (for example its path). */
    public interface ConfigurationOptions {
        SQLiteDatabaseConfiguration apply(SQLiteDatabaseConfiguration configuration);
    }

    private final List<ConfigurationOptions> options = new ArrayList<>();

    public RequerySQLiteOpenHelperFactory() {
    }

    public RequerySQLiteOpenHelperFactory(Iterable<ConfigurationOptions> options) {
        for (ConfigurationOptions option : options) {
            this.options.add(option);
        }
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SQLiteDatabaseConfiguration connection = new SQLiteDatabaseConfiguration(configuration.name, 0);
        for (ConfigurationOptions option : options) {
            connection = option.apply(connection);
        }
        SupportSQLiteOpenHelper.Configuration platform = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(connection.path)
                .callback(configuration.callback)
                .noBackupDirectory(configuration.useNoBackupDirectory)
                .build();
        return new FrameworkSQLiteOpenHelperFactory().create(platform);
    }
}
