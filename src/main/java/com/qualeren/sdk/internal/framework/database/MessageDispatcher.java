package com.qualeren.sdk.internal.framework.database;

/**
 * DAO of the banners table: dispatcher is the database, insertAdapter and updateAdapter the
 * insertion and deletion adapters, callback the shared "DELETE FROM banners" statement.
 */
public final class MessageDispatcher {

    public final Object dispatcher;

    public final Object insertAdapter;

    public final Object updateAdapter;

    public final Object callback;

    public MessageDispatcher(final Database_Impl database) {
        this.dispatcher = database;
        this.insertAdapter = new MochaInsertionAdapter(database, 6);
        this.updateAdapter = new MochaDeletionAdapter(database, 6);
        this.callback = new app.messages.storage.MessageCleanupStatement(database, 5);
    }
}
