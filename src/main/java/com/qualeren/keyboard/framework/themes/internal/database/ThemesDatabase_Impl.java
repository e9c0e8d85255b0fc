/*
 * Builds and opens the SQLite file behind ThemesDatabase through Room's open helper. On first
 * creation, createAllTables lays down the themes table and writes an identity hash into
 * room_master_table. When Room asks, onValidateSchema compares the live table with the 27 columns
 * that ThemeDao and ThemeEntity rely on. onOpen hands each opened database to the base class and
 * starts invalidation tracking for themes, clearAllTables deletes every row, and themeDao lazily
 * creates one DAO shared by all callers.
 */
package com.qualeren.keyboard.framework.themes.internal.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated implementation of {@link ThemesDatabase}: one table, themes, and its DAO.
 */
public final class ThemesDatabase_Impl extends ThemesDatabase {
    /**
     * Volatile, so the unsynchronized read in themeDao sees a fully built instance that another
     * thread published.
     */
    private volatile ThemeDao themeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the delegate below answers Room's create, open and validation
        // callbacks for that version.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is TEXT NOT NULL and the primary key, which is what lets ThemeDao's INSERT OR
                // REPLACE overwrite a theme with the same id. Only the three image columns allow
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, `order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `kb1` INTEGER NOT NULL, `kb2` INTEGER NOT NULL, `kb3` INTEGER NOT NULL, `kb4` INTEGER NOT NULL, `kb5` INTEGER NOT NULL, `kb6` INTEGER NOT NULL, `kb7` INTEGER NOT NULL, `kb8` INTEGER NOT NULL, `kb9` INTEGER NOT NULL, `kb10` INTEGER NOT NULL, `kb11` INTEGER NOT NULL, `kb12` INTEGER NOT NULL, `kb13` INTEGER NOT NULL, `kb14` INTEGER NOT NULL, `kb15` INTEGER NOT NULL, `kb16` INTEGER NOT NULL, `kb17` INTEGER NOT NULL, `kb18` INTEGER NOT NULL, `kb19` INTEGER NOT NULL, `toolbar_items_logo` BLOB, `wallpaper_portrait` BLOB, `wallpaper_landscape` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. The same string is passed as the first hash
                // argument to RoomOpenHelper below, and Room compares the two when opening an
                // existing file to catch a schema that changed without a migration.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b3f0c1e9a2d4c58b6e1f0a9d3c2b4e7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the themes table is dropped here.
                db.execSQL("DROP TABLE IF EXISTS `themes`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on each open, so the base class and its invalidation tracker work on the
                // connection that was just opened.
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
                // Expected shape of themes. In each Column the boolean is NOT NULL and the int is
                // the column's position in the primary key: 1 for id and 0 for every other column.
                // The three blobs are the only nullable entries.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(27);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb1", new TableInfo.Column("kb1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb2", new TableInfo.Column("kb2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb3", new TableInfo.Column("kb3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb4", new TableInfo.Column("kb4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb5", new TableInfo.Column("kb5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb6", new TableInfo.Column("kb6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb7", new TableInfo.Column("kb7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb8", new TableInfo.Column("kb8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb9", new TableInfo.Column("kb9", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb10", new TableInfo.Column("kb10", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb11", new TableInfo.Column("kb11", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb12", new TableInfo.Column("kb12", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb13", new TableInfo.Column("kb13", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb14", new TableInfo.Column("kb14", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb15", new TableInfo.Column("kb15", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb16", new TableInfo.Column("kb16", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb17", new TableInfo.Column("kb17", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb18", new TableInfo.Column("kb18", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kb19", new TableInfo.Column("kb19", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("toolbar_items_logo", new TableInfo.Column("toolbar_items_logo", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("wallpaper_portrait", new TableInfo.Column("wallpaper_portrait", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("wallpaper_landscape", new TableInfo.Column("wallpaper_landscape", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys and no indices are expected on the table.
                TableInfo expected = new TableInfo("themes", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "themes");
                // Any difference in column names, types, nullability or key position fails the
                // check. The message prints both shapes so the mismatch can be seen.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "themes(ThemeEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7b3f0c1e9a2d4c58b6e1f0a9d3c2b4e7", "c4e2a7f19b0d3e685f1a2c9b7d4e0f36");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only themes is tracked; the two empty maps mean there are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "themes");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block on disk, so a call on the main thread is rejected unless
        // main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Only rows are removed; the table structure stays. The delete counts only if
            // setTransactionSuccessful runs before endTransaction.
            super.beginTransaction();
            db.execSQL("DELETE FROM `themes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, so the full WAL checkpoint can write the deletion
            // into the main file. The returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while the caller
            // still holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // ThemeDao needs no type converters, because every column maps directly to TEXT, INTEGER
        // or BLOB.
        converters.put(ThemeDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // This method and getAutoMigrations both return empty collections, so Room runs no
        // auto-migrations for this database.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public ThemeDao themeDao() {
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads that both saw null from each building a DAO.
        if (this.themeDao != null) {
            return this.themeDao;
        }
        synchronized (this) {
            if (this.themeDao == null) {
                this.themeDao = new ThemeDao(this);
            }
            return this.themeDao;
        }
    }
}
