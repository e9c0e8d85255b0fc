/*
 * Hands Room the schema of mocha.db as fixed SQL. createAllTables runs each CREATE_STATEMENTS
 * entry in order and then records the identity hash, dropAllTables drops each name in TABLES, and
 * onCreate and onOpen pass the database on to Database_Impl. Room calls createAllTables and
 * onCreate only when the file is new, onOpen on each open, and dropAllTables when it rebuilds the
 * file; the migrate hooks add nothing.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's table-creation delegate of mocha.db (schema version 16): creates the content tables,
 * their indexes and Room's master table. The FTS tables come from DatabaseCallback.onCreate.
 */
public final class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Passed to Room's delegate; Room compares it with the version stored in the file to choose
     * between creating, migrating or rebuilding, so any change to the statements below needs this
     * number raised.
     */
    public static final int VERSION = 16;

    /** Every table and index of version 16, in creation order. */
    static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `adverts` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `external_id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `price` TEXT, `validFrom` TEXT, `validTo` TEXT, `rootDomain` TEXT, `image` TEXT, `image_width` INTEGER, `image_height` INTEGER, `link` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_adverts_uid` ON `adverts` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `analytics` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `clicks` INTEGER NOT NULL, `impressions` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_analytics_uid_type` ON `analytics` (`uid`, `type`)",
            "CREATE TABLE IF NOT EXISTS `banners` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `json` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_banners_uid` ON `banners` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `brands` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `short_name` TEXT, `link` TEXT, `offer_label` TEXT, `description` TEXT, `mocha_rank` INTEGER NOT NULL, `root_domain` TEXT, `site` TEXT, `thumbnail` TEXT, `icons` TEXT, `search_terms` TEXT, `hashtags` TEXT, `keywords` TEXT, `search_url` TEXT, `recommendable` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_uid` ON `brands` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `brands_categories` (`id` INTEGER PRIMARY KEY NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `brands`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_categories_rowid` ON `brands_categories` (`category`, `rowid`)",
            "CREATE INDEX IF NOT EXISTS `index_brands_categories_rowid_2` ON `brands_categories` (`rowid`)",
            "CREATE TABLE IF NOT EXISTS `brands_keywords` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `brand_uid` TEXT NOT NULL, `keyword` TEXT NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_brands_keywords` ON `brands_keywords` (`keyword`)",
            "CREATE INDEX IF NOT EXISTS `index_brands_keywords_brand_uid` ON `brands_keywords` (`brand_uid`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_brands_keywords_uid` ON `brands_keywords` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `filter_words` (`rowid` INTEGER PRIMARY KEY NOT NULL, `name` TEXT NOT NULL, `diff_uid` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_filter_words_uid` ON `filter_words` (`name`)",
            "CREATE TABLE IF NOT EXISTS `keyboard_themes` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `json` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_keyboard_themes_uid` ON `keyboard_themes` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `products` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `short_name` TEXT, `sector` TEXT, `price` TEXT, `link` TEXT, `offer_label` TEXT, `mocha_rank` INTEGER NOT NULL, `root_domain` TEXT, `site` TEXT, `thumbnail` TEXT, `logo` TEXT, `keywords` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_products_uid` ON `products` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `products_categories` (`id` INTEGER PRIMARY KEY NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `products`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_products_categories_rowid` ON `products_categories` (`category`, `rowid`)",
            "CREATE INDEX IF NOT EXISTS `index_products_categories_rowid_2` ON `products_categories` (`rowid`)",
            "CREATE TABLE IF NOT EXISTS `products_keywords` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `product_uid` TEXT NOT NULL, `keyword` TEXT NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_products_keywords` ON `products_keywords` (`keyword`)",
            "CREATE INDEX IF NOT EXISTS `index_products_keywords_product_uid` ON `products_keywords` (`product_uid`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_products_keywords_uid` ON `products_keywords` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `quicklinks` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `title` TEXT, `link` TEXT, `thumbnail` TEXT, `value` REAL, `packageName` TEXT DEFAULT NULL, `fallbackUrl` TEXT DEFAULT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_quicklinks_uid` ON `quicklinks` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `suggestions` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `value` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_suggestions_uid` ON `suggestions` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `suggestions_categories` (`id` INTEGER PRIMARY KEY NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `suggestions`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_suggestions_categories_rowid` ON `suggestions_categories` (`category`, `rowid`)",
            "CREATE INDEX IF NOT EXISTS `index_suggestions_categories_rowid_2` ON `suggestions_categories` (`rowid`)",
            "CREATE TABLE IF NOT EXISTS `triggers` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `advert_id` TEXT, `start_time` TEXT, `end_time` TEXT, `rate_limit_minutes` INTEGER NOT NULL, `last_displayed` TEXT, `conditions` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_triggers_uid` ON `triggers` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `vibes` (`rowid` INTEGER PRIMARY KEY NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `thumbnail` TEXT, `mocha_rank` INTEGER NOT NULL DEFAULT 0, `featured` INTEGER, `creatives` TEXT, `keywords` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vibes_uid` ON `vibes` (`uid`)",
            "CREATE TABLE IF NOT EXISTS `vibes_categories` (`id` INTEGER PRIMARY KEY NOT NULL, `category` TEXT NOT NULL, `rowid` INTEGER NOT NULL, FOREIGN KEY(`rowid`) REFERENCES `vibes`(`rowid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vibes_categories_rowid` ON `vibes_categories` (`category`, `rowid`)",
            "CREATE INDEX IF NOT EXISTS `index_vibes_categories_rowid_2` ON `vibes_categories` (`rowid`)",
            "CREATE TABLE IF NOT EXISTS `vibes_recent` (`uid` TEXT PRIMARY KEY NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`uid`) REFERENCES `vibes`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )",
    };

    /**
     * Lists all 18 tables created in CREATE_STATEMENTS, in the same order, for dropAllTables; a
     * table created there but left out here would keep its old structure after a rebuild, because
     * its CREATE uses IF NOT EXISTS.
     */
    static final String[] TABLES = {"adverts", "analytics", "banners", "brands", "brands_categories", "brands_keywords", "filter_words", "keyboard_themes", "products", "products_categories", "products_keywords", "quicklinks", "suggestions", "suggestions_categories", "triggers", "vibes", "vibes_categories", "vibes_recent"};

    /**
     * Receives the create and open callbacks; the delegate keeps no other state.
     */
    public final Database_Impl database;

    public DatabaseOpenDelegate(Database_Impl database) {
        // The base delegate keeps VERSION for Room to read.
        super(VERSION);
        this.database = database;
    }

    /**
     * Each statement uses IF NOT EXISTS, so a table already in the file is left as it is. Defaults
     * in the SQL cover rows written without those columns: quicklinks packageName and fallbackUrl
     * become NULL, and vibes created_at and mocha_rank become 0.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // One execSQL call per statement, since execSQL runs a single SQL statement.
        for (String statement : CREATE_STATEMENTS) {
            db.execSQL(statement);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room later compares the hash stored at id 42 with the one it expects, to tell whether
        // the file was built from this schema; INSERT OR REPLACE keeps that single row current
        // instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '534a481d0d15ceac343da69970e50de6')");
    }

    /**
     * IF EXISTS lets the loop run even when some of these tables were never created, such as on a
     * partly built file.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * Runs once, after createAllTables, and only for a new file; Database_Impl.onCreated takes
     * over from here.
     */
    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        database.onCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Foreign keys back the ON DELETE CASCADE of the category and recent tables.
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onOpened(db);
    }

    /**
     * Nothing runs before or after a migration.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
