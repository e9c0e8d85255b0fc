package com.qualeren.sdk.internal.framework.database;

import android.database.SQLException;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.FtsTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.core.LogFacade;

/**
 * Room callback that adds the search FTS tables when the database is first created.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {

    public final Object owner;
    /**
     * kind 0 (builder) acts in onCreate.
     */
    public final int kind;

    public DatabaseCallback(DatabaseBuilder databaseBuilder) {
        this.kind = 0;
        this.owner = databaseBuilder;
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        int kind = this.kind;
        // onCreate runs only for a brand-new database. Upgraded databases get their FTS changes
        // from SchemaMigration, where step 3 rebuilds suggestions.
        if (kind == 0) {
            DatabaseBuilder databaseBuilder = (DatabaseBuilder) owner;
            // One stemmer is chosen and used for all four tables.
            String stemmer = databaseBuilder.stemmerResolver.selectStemmer();
            LogFacade.logger.verbose("generateFtsTables with stemmer: " + stemmer);
            FtsSchemaBuilder sqlTableGenerator = databaseBuilder.sqlTableGenerator;
            FtsTable brandsTable = new FtsTable(
                    "brands",
                    stemmer,
                    new String[]{"title", "description", "root_domain", "search_terms", "hashtags", "keywords"});
            FtsTable productsTable = new FtsTable(
                    "products",
                    stemmer,
                    new String[]{"name", "short_name", "sector", "root_domain", "keywords"});
            FtsTable vibesTable = new FtsTable(
                    "vibes",
                    stemmer,
                    new String[]{"name", "keywords"});
            FtsTable suggestionsTable = new FtsTable(
                    "suggestions",
                    stemmer,
                    new String[]{"uid"});

            // The statements run in table order: brands, products, vibes, suggestions. Where the
            // SQLite in use lacks FTS5 (or the stemmer tokenizer), a table gets no index and none of
            // its triggers; where it lacks fts5vocab or spellfix1, that table alone is skipped.
            for (FtsTable table : new FtsTable[]{brandsTable, productsTable, vibesTable, suggestionsTable}) {
                String[] statements = sqlTableGenerator.buildFtsStatements(table);
                // Statements 1 to 3 are the triggers that feed the FTS table (statement 0).
                boolean indexed = execOrSkip(db, statements[0]);
                for (int i = 1; i < statements.length; i++) {
                    if (indexed || i > 3) {
                        execOrSkip(db, statements[i]);
                    }
                }
            }
            // Stored preferences are cleared after the tables exist, so a new database starts
            // without older stored state.
            databaseBuilder.preferences.clearStoredPreferences();
        }
    }

    /** Runs one statement; a module or tokenizer the SQLite lacks is logged and skipped. */
    static boolean execOrSkip(SupportSQLiteDatabase db, String statement) {
        try {
            db.execSQL(statement);
            return true;
        } catch (SQLException e) {
            LogFacade.logger.warn("FTS statement skipped (" + e.getMessage() + "): " + statement);
            return false;
        }
    }
}
