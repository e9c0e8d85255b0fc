package com.qualeren.sdk.internal.framework.database;

/**
 * DAO of the brands_keywords table: backend is the database, insertAdapter and updateAdapter the
 * insertion and deletion adapters, file the shared "DELETE FROM brands_keywords" statement.
 */
public final class EventFileWriter {
    public final Object backend;
    public final Object insertAdapter;
    public final Object updateAdapter;
    public final Object file;

    public EventFileWriter(Database_Impl database) {
        this.backend = database;
        this.insertAdapter = new MochaInsertionAdapter(database, 9);
        this.updateAdapter = new MochaDeletionAdapter(database, 7);
        this.file = new app.messages.storage.MessageCleanupStatement(database, 7);
    }
}
