/*
 * Builds the Room database for the AI chat's messages. The open-helper delegate creates or drops
 * the single messages table and writes the identity hash into Room's master table, and the
 * configured SQLite factory wraps it. The invalidation tracker watches that same table,
 * clearAllTables empties it in a transaction, and getTextDao lazily builds one DAO that every
 * caller shares.
 */
package com.jalbedor.tappatext.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messages.storage.MessageDatabaseHolder;

import java.util.HashMap;

/**
 * Generated database implementation of the AI chat: one "messages" table and its DAO.
 */
public final class JalbedorTextDatabase_Impl extends JalbedorTextDatabase {
    private static final String IDENTITY_HASH = "5b1f0e3a7c2d4e8f9a6b1c0d2e3f4a5b";
    public volatile MessageDatabaseHolder textDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // index is an SQL keyword, so every column name is backticked. AUTOINCREMENT ids
                // are not reused after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sender` TEXT NOT NULL, `text` TEXT NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The hash stored here lets a later open check that the file on disk was created
                // with this schema.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `messages`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is kept, and invalidation tracking starts on it before any
                // DAO query runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper openHelper = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With empty share and view maps, only the messages table itself is tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "messages");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            beginTransaction();
            db.execSQL("DELETE FROM `messages`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public MessageDatabaseHolder getTextDao() {
        // The field is volatile, so this read without a lock sees a fully built DAO. The
        // synchronized block makes concurrent first calls create only one.
        if (this.textDao != null) {
            return this.textDao;
        }
        synchronized (this) {
            if (this.textDao == null) {
                this.textDao = new MessageDatabaseHolder(this);
            }
            return this.textDao;
        }
    }
}
