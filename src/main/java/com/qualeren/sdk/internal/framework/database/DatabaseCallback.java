package com.qualeren.sdk.internal.framework.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.FtsTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.core.LogFacade;

/**
 * Room callback that either adds the search FTS tables when the database is first
 * created, or prunes finished work specs when the database is opened.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {

    public final Object owner;
    /**
     * kind 0 (builder) acts only in onCreate, and kind 1 acts only in onOpen. owner is cast
     * according to kind.
     */
    public final int kind;

    public DatabaseCallback(DatabaseBuilder databaseBuilder) {
        this.kind = 0;
        this.owner = databaseBuilder;
    }

    public DatabaseCallback(q2.r_2 clock) {
        this.kind = 1;
        this.owner = clock;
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

            // All statements are gathered first, then run in table order: brands, products, vibes,
            // suggestions.
            List<String> statements = new ArrayList<>();
            for (FtsTable table : new FtsTable[]{brandsTable, productsTable, vibesTable, suggestionsTable}) {
                CollectionsKt.addAll(statements, sqlTableGenerator.buildFtsStatements(table));
            }
            for (String string : statements.toArray(new String[0])) {
                db.execSQL(string);
            }
            // Stored preferences are cleared after the tables exist, so a new database starts
            // without older stored state.
            databaseBuilder.preferences.clearStoredPreferences();
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        if (kind == 1) {
            db.beginTransaction();
            try {
                // The cutoff is the current time minus r2.n_2.a. A row qualifies once
                // last_enqueue_time + minimum_retention_duration falls before it.
                long currentTimeMillis = System.currentTimeMillis()
                        - r2.n_2.a;
                // A row in state 2, 3 or 5 is deleted only if no dependency row names it as
                // prerequisite for a work spec outside those states. The cutoff is inlined as a
                // number.
                db.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND " +
                                "(last_enqueue_time + minimum_retention_duration) < " + currentTimeMillis + " AND " +
                                "(SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     " +
                                "work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
