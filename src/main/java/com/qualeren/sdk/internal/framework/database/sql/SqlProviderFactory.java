package com.qualeren.sdk.internal.framework.database.sql;

import dagger.internal.Factory;

/**
 * The database graph's two SQL bindings: SCHEMA gives the TableData, MIGRATIONS the FtsSchemaBuilder
 * that writes the FTS tables, triggers and spellfix tables (at creation and in migration step 3).
 */
public final class SqlProviderFactory implements Factory<Object> {
    public static final SqlProviderFactory SCHEMA = new SqlProviderFactory(0);
    public static final SqlProviderFactory MIGRATIONS = new SqlProviderFactory(1);

    public final int kind;

    public SqlProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 0 ? new TableData() : new FtsSchemaBuilder();
    }
}
