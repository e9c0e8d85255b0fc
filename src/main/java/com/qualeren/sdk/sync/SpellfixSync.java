/*
 * Brings a spellfix table in line with its vocabulary table, copying each term and count of the
 * _vocab table into word and rank of the _spellfix table; both names come from the SpellfixIndex
 * table name. The table is either rebuilt from scratch or updated by an insert, an update and a
 * delete in turn. One counting query then checks the result and throws a RuntimeException when the
 * two tables disagree.
 */
package com.qualeren.sdk.sync;

import android.database.Cursor;

import app.core.LogFacade;
import app.util.SpellfixIndex;

import com.qualeren.sdk.internal.framework.database.Database;

public final class SpellfixSync implements Runnable {
    public final boolean isInitial;
    public final int changeCount;
    public final SpellfixIndex table;
    public final Database database;

    public SpellfixSync(boolean isInitial, int changeCount, SpellfixIndex table, Database database) {
        this.isInitial = isInitial;
        this.changeCount = changeCount;
        this.table = table;
        this.database = database;
    }

    @Override public final void run() {
        String spellfixTableName = table.tableName;

        // A changeCount of zero takes the full rebuild path, just as an initial sync does. Any
        // other count, including a negative one, takes the incremental path.
        if (isInitial || changeCount == 0) {
            // Initial sync or full rebuild: refill the spellfix table from _vocab
            table.dropSpellfixTables(database);

            String populateQuery = "INSERT INTO " + spellfixTableName + "_spellfix(word, rank)\n" +
                    "               SELECT term, cnt FROM " + spellfixTableName + "_vocab";

            database.compileStatement(populateQuery).executeInsert();
        } else {
            // Incremental update - just sync changes
            String insertQuery = """
            INSERT INTO %s_spellfix(word, rank)
            SELECT term, cnt FROM %s_vocab v
            WHERE NOT EXISTS (
                SELECT 1 FROM %s_spellfix s
                WHERE s.word = v.term
            )
        """.formatted(spellfixTableName, spellfixTableName, spellfixTableName);
            // Only vocab terms with no spellfix row of the same word are added, so existing rows
            // keep their old rank until the update below.
            database.compileStatement(insertQuery).execute();

            String updateQuery = """
            UPDATE %s_spellfix
            SET rank = (
                SELECT cnt FROM %s_vocab v
                WHERE v.term = %s_spellfix.word
            )
            WHERE EXISTS (
                SELECT 1 FROM %s_vocab v
                WHERE v.term = %s_spellfix.word
            )
        """.formatted(spellfixTableName, spellfixTableName, spellfixTableName, spellfixTableName, spellfixTableName);
            // The update runs after the insert, so newly added rows are touched too and get the
            // rank they already have. Words missing from _vocab are left for the delete.
            database.compileStatement(updateQuery).execute();

            // Delete terms that no longer exist
            String deleteQuery = """
            DELETE FROM %s_spellfix
            WHERE NOT EXISTS (
                SELECT 1 FROM %s_vocab v
                WHERE v.term = %s_spellfix.word
            )
        """.formatted(spellfixTableName, spellfixTableName, spellfixTableName);
            database.compileStatement(deleteQuery).execute();
        }

        // mismatched_count counts vocab terms with no spellfix row matching both word and rank, so
        // a stale rank fails the check even when the row counts agree.
        String verificationQuery = """
            SELECT
                (SELECT COUNT(*) FROM %s_vocab) as vocab_count,
                (SELECT COUNT(*) FROM %s_spellfix) as spellfix_count,
                (SELECT COUNT(*) FROM %s_vocab v
                 WHERE NOT EXISTS (
                     SELECT 1 FROM %s_spellfix s
                     WHERE s.word = v.term AND s.rank = v.cnt
                 )) as mismatched_count
        """.formatted(spellfixTableName, spellfixTableName, spellfixTableName, spellfixTableName);

        try (Cursor cursor = database.query(verificationQuery, null)) {
            if (cursor.moveToFirst()) {
                int vocabCount = cursor.getInt(0);
                int spellfixCount = cursor.getInt(1);
                int mismatchedCount = cursor.getInt(2);

                // It's valid to have zero records in both tables
                if ((vocabCount != 0 || spellfixCount != 0) &&
                        (vocabCount != spellfixCount || mismatchedCount > 0)) {
                    // The check always passes when both tables are empty. With 10 vocab rows and
                    // 10 spellfix rows it passes only if mismatched is 0, while 10 against 9
                    // throws whatever mismatched is. If the cursor has no row, no check is made.
                    String msg = "SqlVocabTable: Failed to sync vocabularies correctly";
                    LogFacade.logger.debug(msg);
                    throw new RuntimeException(msg);
                }
            }
        }
    }
}
