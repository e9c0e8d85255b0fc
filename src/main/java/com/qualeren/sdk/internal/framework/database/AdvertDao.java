package com.qualeren.sdk.internal.framework.database;

/**
 * DAO of the adverts table: context is the database, insertAdapter and updateAdapter the
 * insertion and deletion adapters, fallbackProvider the shared "DELETE FROM adverts" statement.
 * (The same DAO role also stands in ThemeDrawableProvider, which is merged with the keyboard
 * theme drawables and waits on the theme part.)
 */
public final class AdvertDao {
    public final Object context;
    public final Object insertAdapter;
    public final Object updateAdapter;
    public final Object fallbackProvider;

    public AdvertDao(Database_Impl database) {
        this.context = database;
        this.insertAdapter = new MochaInsertionAdapter(database, 4);
        this.updateAdapter = new MochaDeletionAdapter(database, 3);
        this.fallbackProvider = new app.messages.storage.MessageCleanupStatement(database, 4);
    }
}
