/*
 * Room database implementation with a single table, items. createOpenHelper hands a RoomOpenHelper
 * built around the nested ItemsSchema delegate to the configured SQLite open-helper factory. When
 * the file is first created, ItemsSchema builds the tables and stores the identity hash; on every
 * open it keeps the database handle and starts the invalidation tracker, which watches only items.
 * getMiviLorDao lazily builds one PageLoader that all callers share, and clearAllTables empties
 * items inside one transaction.
 */
package com.qualeren.keyboard.miviLor.internal.data;

import app.messages.storage.MessageCleanupStatement;
import app.messages.storage.MessageDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import socialdata.PageLoader;

public final class MiviLorDatabase_Impl extends MiviLorDatabase {
    /**
     * Volatile so the unlocked first read in getMiviLorDao sees a PageLoader only after it is
     * fully wired.
     */
    public volatile PageLoader itemDao;

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper checks the identity hashes given here against the one stored in
        // room_master_table on open, so the first must stay equal to the value createAllTables
        // inserts.
        RoomOpenHelper delegate = new RoomOpenHelper(config, new ItemsSchema(), "44785032957b3c313b1af383d391af1c", "8771c10783a322dd9a9f9692a8f56b38");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Registering the delegate as callback routes create and open events for the named
        // database file to ItemsSchema.
        Configuration openHelperConfiguration = Configuration.builder(context).name(config.name).callback(delegate).build();
        return config.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // With no shadow tables or views, change notifications come only from items.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "items");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map typeConvertersMap = new HashMap();
        // PageLoader declares no required type converters.
        typeConvertersMap.put(PageLoader.class, Collections.EMPTY_LIST);
        return typeConvertersMap;
    }

    @Override // com.qualeren.keyboard.miviLor.internal.data.MiviLorDatabase
    public final PageLoader getMiviLorDao() {
        PageLoader pageLoader;
        if (this.itemDao != null) {
            return this.itemDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null build only one
            // PageLoader.
            if (this.itemDao == null) {
                PageLoader pageLoader2 = new PageLoader();
                pageLoader2.database = this;
                pageLoader2.messageDao = new MessageDao(this, 22);
                pageLoader2.cleanupStatement = new MessageCleanupStatement(this, 19);
                // The loader is published only after all three fields are set, which keeps
                // half-built loaders away from the unlocked fast path.
                this.itemDao = pageLoader2;
            }
            pageLoader = this.itemDao;
        }
        return pageLoader;
    }

    @Override
    public final void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `items`");
            setTransactionSuccessful();
        } finally {
            // If the DELETE throws, setTransactionSuccessful is skipped, and ending the
            // transaction here rolls it back.
            endTransaction();
        }
    }

    /** The "items" table: the social hub feed cache, one row per feed item. */
    private final class ItemsSchema extends RoomOpenHelper.Delegate {
        ItemsSchema() {
            super(1);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `created` TEXT NOT NULL, `text` TEXT, `image_url` TEXT, `url` TEXT NOT NULL, `video_id` TEXT, `video_title` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the same identity hash that is passed to RoomOpenHelper; if the two differ,
            // opening an existing file fails validation.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44785032957b3c313b1af383d391af1c')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Only items is dropped; room_master_table is left in place.
            db.execSQL("DROP TABLE IF EXISTS `items`");
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Accepts any existing schema without inspecting its columns.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
