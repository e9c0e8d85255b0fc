package com.qualeren.sdk.internal.framework.database.sql;

/**
 * A content table that gets an FTS5 index: its name (toString), the indexed columns and the
 * tokenizer (for example "snowball english"). The index table is named name + "_fts".
 */
public final class FtsTable {
    public final String name;
    public final String tokenizer;
    public final String[] columns;
    public final String ftsTableName;

    public FtsTable(String name, String tokenizer, String[] columns) {
        this.name = name;
        this.tokenizer = tokenizer;
        this.columns = columns;
        this.ftsTableName = name + "_fts";
    }

    @Override
    public String toString() {
        return name;
    }
}
