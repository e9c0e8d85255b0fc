/*
 * Builds and opens the SQLite file behind VibesDB through Room's open helper, with a single
 * recent_emojis table keyed by label. createAllTables creates that table and records an identity
 * hash. onValidateSchema checks that the live table still has the three expected columns, and
 * onOpen hands the database to the base class and starts invalidation tracking. clearAllTables
 * empties the table, and getVibesDao lazily creates one RecentEmojiDao shared by all callers.
 */
package com.qualeren.keyboard.framework.vibes.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recent.RecentEmojiDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated implementation of {@link VibesDB}: one table, recent_emojis, and its DAO.
 */
public final class VibesDB_Impl extends VibesDB {
    /**
     * Volatile, so the lock-free read in getVibesDao sees a fully built instance that another
     * thread published.
     */
    private volatile RecentEmojiDao vibesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // label is the primary key, so the table holds at most one row per label; input
                // and last_used_time are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_emojis` (`label` TEXT NOT NULL, `input` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`label`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash is the same string passed as the first hash argument to
                // RoomOpenHelper below; Room compares them when reopening the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1d6a1f0e3b24e5f9a7d8c6b5a4f3e21')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `recent_emojis`");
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
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // label is NOT NULL with primary-key position 1, while input and last_used_time
                // are NOT NULL with position 0. No foreign keys or indices are expected.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("input", new TableInfo.Column("input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("last_used_time", new TableInfo.Column("last_used_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("recent_emojis", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "recent_emojis");
                // Any difference in names, types, nullability or key fails the check, and the
                // message shows both shapes.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_emojis(app.recents.RecentVibe).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c1d6a1f0e3b24e5f9a7d8c6b5a4f3e21", "5f0c2a9d7e1b4c3a8d6e9f1a2b3c4d5e");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only recent_emojis is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "recent_emojis");
    }

    @Override
    public void clearAllTables() {
        // A call on the main thread is rejected unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `recent_emojis`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the delete commits, so the checkpoint writes it into the main file; the
            // cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while an outer
            // one is open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // RecentEmojiDao needs no type converters.
        converters.put(RecentEmojiDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public RecentEmojiDao getVibesDao() {
        // Double-checked locking: only the first callers take the lock, and the inner check
        // ensures a single DAO is built.
        if (this.vibesDao != null) {
            return this.vibesDao;
        }
        synchronized (this) {
            if (this.vibesDao == null) {
                this.vibesDao = new RecentEmojiDao(this);
            }
            return this.vibesDao;
        }
    }
}
