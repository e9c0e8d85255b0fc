/*
 * Builds, from one FtsTable, the SQLite statements that add full-text search over an existing
 * content table: an FTS5 external-content index, three triggers that mirror inserts, updates and
 * deletes into it, an fts5vocab table over its terms, and a spellfix1 table with its edit-cost
 * table. The two join helpers produce the column lists those statements repeat. Callers must run
 * the returned array in order, since the triggers and the vocab table refer to the FTS table
 * created first, and spellfix1 names editcost, created just before it.
 */
package com.qualeren.sdk.internal.framework.database.sql;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class FtsSchemaBuilder {
    /**
     * Returns seven statements in a fixed order. The content table name and the trigger and
     * auxiliary table names come from the FtsTable's string form, while the index name comes from
     * ftsTableName.
     */
    public static String[] buildFtsStatements(FtsTable table) {
        Intrinsics.checkNotNullParameter(table, "table");
        // content= makes the index external-content, so it stores only tokens and reads column
        // values from the content table by rowid; prefix='3 4 5' adds prefix indexes for 3-, 4-
        // and 5-character prefix queries. Example: columns {title, body} give fts5(title, body,
        // ...).
        String createTable = "CREATE VIRTUAL TABLE IF NOT EXISTS " + table.ftsTableName + " USING fts5(" + joinColumns(table.columns) + ", content='" + table + "', content_rowid='rowid', tokenize='" + table.tokenizer + "', prefix='3 4 5')";
        // Triggers keep the external-content FTS index in sync with the content table.
        StringBuilder insertTriggerSbr = new StringBuilder("CREATE TRIGGER ");
        // Trigger names are the table's string form plus _ai, _au or _ad. These statements have no
        // IF NOT EXISTS, so they succeed only while no trigger of that name exists.
        insertTriggerSbr.append(table);
        insertTriggerSbr.append("_ai AFTER INSERT ON ");
        insertTriggerSbr.append(table);
        insertTriggerSbr.append(" BEGIN INSERT INTO ");
        // With columns {title, body} this gives INSERT INTO <fts> (rowid, title, body) VALUES
        // (new.rowid, new.title, new.body).
        insertTriggerSbr.append(table.ftsTableName).append(" (rowid, ").append(joinColumns(table.columns)).append(") VALUES (new.rowid, ").append(joinColumnsWithPrefix("new", table.columns)).append("); END;");
        String insertTrigger = insertTriggerSbr.toString();
        StringBuilder updateTriggerSbr = new StringBuilder("CREATE TRIGGER ");
        updateTriggerSbr.append(table);
        updateTriggerSbr.append("_au AFTER UPDATE ON ");
        updateTriggerSbr.append(table);
        updateTriggerSbr.append(" BEGIN INSERT INTO ");
        // An update takes two steps. The special 'delete' insert, whose first column is named
        // after the FTS table itself, removes the old tokens using the old values that
        // external-content FTS5 needs. The new row is then indexed. Without the first step, stale
        // terms would stay matchable.
        updateTriggerSbr.append(table.ftsTableName).append(" (").append(table.ftsTableName).append(", rowid, ").append(joinColumns(table.columns)).append(") VALUES('delete', old.rowid, ").append(joinColumnsWithPrefix("old", table.columns)).append("); INSERT INTO ");
        updateTriggerSbr.append(table.ftsTableName).append(" (rowid, ").append(joinColumns(table.columns)).append(") VALUES (new.rowid, ").append(joinColumnsWithPrefix("new", table.columns)).append("); END;");
        String updateTrigger = updateTriggerSbr.toString();
        StringBuilder deleteTriggerSbr = new StringBuilder("CREATE TRIGGER ");
        deleteTriggerSbr.append(table);
        deleteTriggerSbr.append("_ad AFTER DELETE ON ");
        deleteTriggerSbr.append(table);
        deleteTriggerSbr.append(" BEGIN INSERT INTO ");
        // A delete performs only the 'delete' step with the old values, so the rowid and its terms
        // leave the index.
        deleteTriggerSbr.append(table.ftsTableName).append(" (").append(table.ftsTableName).append(", rowid, ").append(joinColumns(table.columns)).append(") VALUES ('delete', old.rowid, ").append(joinColumnsWithPrefix("old", table.columns)).append("); END;");
        String deleteTrigger = deleteTriggerSbr.toString();
        // fts5vocab in 'row' mode exposes one row per distinct term, with the number of rows
        // holding it and its total occurrences, read from the index named here.
        String vocab = "CREATE VIRTUAL TABLE IF NOT EXISTS " + table + "_vocab USING fts5vocab('" + table.ftsTableName + "','row')";
        // The fixed editcost name is shared by every table's statements, so IF NOT EXISTS lets a
        // second table's array run.
        String editcost = "CREATE TABLE IF NOT EXISTS editcost (iLang INT, cFrom TEXT, cTo TEXT, iCost INT)";
        String spellfix = "CREATE VIRTUAL TABLE IF NOT EXISTS " + table + "_spellfix USING spellfix1(edit_cost_table=editcost)";
        return new String[]{createTable, insertTrigger, updateTrigger, deleteTrigger, vocab, editcost, spellfix};
    }

    /**
     * Comma join with no truncation (limit -1): {title, body} gives "title, body"; an empty array
     * gives an empty string.
     */
    public static String joinColumns(String[] columnNames) {
        return ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
    }

    /**
     * Qualifies each name for the trigger row aliases: prefix new with {title, body} gives
     * "new.title, new.body".
     */
    public static String joinColumnsWithPrefix(String prefix, String[] columnNames) {
        return ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", column -> prefix + "." + column);
    }
}
