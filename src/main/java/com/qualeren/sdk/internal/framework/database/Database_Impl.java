/*
 * Room's implementation of Database for an 18-table schema. It builds the SQLite open helper
 * around a DatabaseOpenDelegate, registers every table with the invalidation tracker, and empties
 * all tables in clearAllTables. Each accessor lazily builds one DAO and caches it in a volatile
 * field, using a double-checked lock on this instance, so every caller shares the same object.
 * Several DAOs are assembled here: their database, adapters and statements are set on a local
 * object before it is published. onCreated and onOpened run the registered callbacks while the
 * database is being opened.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messages.storage.MessageCleanupStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * Each field caches one DAO. Being volatile, it lets the unlocked null check in its getter see
     * a fully built object published by another thread. The field names do not follow the getters:
     * for example, brandKeywordDao is returned by filterWordDao(), and filterWordDao by
     * keyboardThemesDao().
     */
    public volatile AdvertDao advertDao;
    public volatile AnalyticsDao analyticsDao;
    public volatile MessageDispatcher bannerDao;
    public volatile WorkQueryBuilder brandDao;
    public volatile EventFileWriter brandCategoryDao;
    public volatile FilterWordDao brandKeywordDao;
    public volatile EntityHelper filterWordDao;
    public volatile DatabaseAccessor productDao;
    public volatile PlatformInfoBuilder productCategoryDao;
    public volatile QuickLinkDao productKeywordDao;
    public volatile EmojiStore quicklinkDao;
    public volatile MediaEventForwarder suggestionDao;
    public volatile VibeDao suggestionCategoryDao;
    public volatile InterpreterHolder vibeDao;

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because deleting 18 tables and vacuuming can block for a long time.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // Room's own beginTransaction is paired with endTransaction in the finally block, so
            // either all 18 deletes commit or none do.
            beginTransaction();
            // Defers foreign key checks until commit, so the tables can be emptied in this
            // alphabetical order even when a child table comes after its parent. By commit time
            // every table is empty, so no check fails.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            writableDatabase.execSQL("DELETE FROM `adverts`");
            writableDatabase.execSQL("DELETE FROM `analytics`");
            writableDatabase.execSQL("DELETE FROM `banners`");
            writableDatabase.execSQL("DELETE FROM `brands`");
            writableDatabase.execSQL("DELETE FROM `brands_categories`");
            writableDatabase.execSQL("DELETE FROM `brands_keywords`");
            writableDatabase.execSQL("DELETE FROM `filter_words`");
            writableDatabase.execSQL("DELETE FROM `keyboard_themes`");
            writableDatabase.execSQL("DELETE FROM `products`");
            writableDatabase.execSQL("DELETE FROM `products_categories`");
            writableDatabase.execSQL("DELETE FROM `products_keywords`");
            writableDatabase.execSQL("DELETE FROM `quicklinks`");
            writableDatabase.execSQL("DELETE FROM `suggestions`");
            writableDatabase.execSQL("DELETE FROM `suggestions_categories`");
            writableDatabase.execSQL("DELETE FROM `triggers`");
            writableDatabase.execSQL("DELETE FROM `vibes`");
            writableDatabase.execSQL("DELETE FROM `vibes_categories`");
            writableDatabase.execSQL("DELETE FROM `vibes_recent`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after endTransaction on both success and failure. The FULL checkpoint writes
            // the write-ahead log back into the main file, and the cursor is closed at once
            // because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already had
            // an outer transaction open; in that case the endTransaction above only ended the
            // nested level.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The 18 names match the tables
        // cleared in clearAllTables, so a new table needs adding to both lists for its observers
        // to be notified.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "adverts", "analytics", "banners", "brands", "brands_categories", "brands_keywords", "filter_words", "keyboard_themes", "products", "products_categories", "products_keywords", "quicklinks", "suggestions", "suggestions_categories", "triggers", "vibes", "vibes_categories", "vibes_recent");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The helper is built with the configured factory, context and file name. RoomOpenHelper
        // wraps a DatabaseOpenDelegate that holds this instance, and receives the two hash strings
        // as its identity arguments.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new DatabaseOpenDelegate(this), "534a481d0d15ceac343da69970e50de6", "7c96188b13ee94cc05ef655ac75395a9")).build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // No auto-migrations are declared, so an empty list is returned whatever map is passed in.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Maps each of the 14 DAO classes to one shared empty list, telling Room that none of them
        // needs a type converter supplied by the builder.
        HashMap map = new HashMap();
        List list = Collections.EMPTY_LIST;
        map.put(AdvertDao.class, list);
        map.put(AnalyticsDao.class, list);
        map.put(MessageDispatcher.class, list);
        map.put(WorkQueryBuilder.class, list);
        map.put(EventFileWriter.class, list);
        map.put(FilterWordDao.class, list);
        map.put(EntityHelper.class, list);
        map.put(DatabaseAccessor.class, list);
        map.put(PlatformInfoBuilder.class, list);
        map.put(QuickLinkDao.class, list);
        map.put(EmojiStore.class, list);
        map.put(MediaEventForwarder.class, list);
        map.put(VibeDao.class, list);
        map.put(InterpreterHolder.class, list);
        return map;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final AdvertDao advertsDao() {
        AdvertDao advertDao;
        // The first read skips the lock once the DAO exists. The second check inside the block
        // stops two threads that both saw null from each building a DAO.
        if (this.advertDao != null) {
            return this.advertDao;
        }
        synchronized (this) {
            try {
                if (this.advertDao == null) {
                    this.advertDao = new AdvertDao(this);
                }
                advertDao = this.advertDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return advertDao;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final AnalyticsDao analyticsDao() {
        AnalyticsDao analyticsDao;
        if (this.analyticsDao != null) {
            return this.analyticsDao;
        }
        synchronized (this) {
            try {
                if (this.analyticsDao == null) {
                    this.analyticsDao = new AnalyticsDao(this);
                }
                analyticsDao = this.analyticsDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return analyticsDao;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final MessageDispatcher bannersDao() {
        MessageDispatcher messageDispatcher;
        if (this.bannerDao != null) {
            // Same double-checked pattern as advertsDao, here keyed on the bannerDao field.
            return this.bannerDao;
        }
        synchronized (this) {
            try {
                if (this.bannerDao == null) {
                    this.bannerDao = new MessageDispatcher(this);
                }
                messageDispatcher = this.bannerDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return messageDispatcher;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final WorkQueryBuilder brandsDao() {
        WorkQueryBuilder workQueryBuilder;
        if (this.brandDao != null) {
            return this.brandDao;
        }
        synchronized (this) {
            try {
                if (this.brandDao == null) {
                    // The DAO is fully wired, with its database, two insertion adapters and a
                    // delete statement, in a local before the volatile write. A thread taking the
                    // unlocked path therefore never sees null adapters.
                    WorkQueryBuilder dao = new WorkQueryBuilder();
                    dao.database = this;
                    dao.insertAdapter = new MochaInsertionAdapter(this, 7);
                    dao.categoryInsertAdapter = new MochaInsertionAdapter(this, 8);
                    dao.deleteAllStatement = new MessageCleanupStatement(this, 6);
                    this.brandDao = dao;
                }
                workQueryBuilder = this.brandDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return workQueryBuilder;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final EventFileWriter brandKeywordsDao() {
        EventFileWriter eventFileWriter;
        if (this.brandCategoryDao != null) {
            return this.brandCategoryDao;
        }
        synchronized (this) {
            try {
                if (this.brandCategoryDao == null) {
                    this.brandCategoryDao = new EventFileWriter(this);
                }
                eventFileWriter = this.brandCategoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return eventFileWriter;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final FilterWordDao filterWordDao() {
        FilterWordDao filterWordDao;
        if (this.brandKeywordDao != null) {
            return this.brandKeywordDao;
        }
        synchronized (this) {
            try {
                if (this.brandKeywordDao == null) {
                    // Like brandsDao, the object is completed before being stored, here with one
                    // insertion adapter and one cleanup statement.
                    FilterWordDao dao = new FilterWordDao();
                    dao.database = this;
                    dao.insertionAdapter = new MochaInsertionAdapter(this, 10);
                    dao.deleteAllStatement = new MessageCleanupStatement(this, 8);
                    this.brandKeywordDao = dao;
                }
                filterWordDao = this.brandKeywordDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return filterWordDao;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final EntityHelper keyboardThemesDao() {
        EntityHelper entityHelper;
        if (this.filterWordDao != null) {
            return this.filterWordDao;
        }
        synchronized (this) {
            try {
                if (this.filterWordDao == null) {
                    // processName receives this database, updateAdapter a deletion adapter and
                    // defaultProcess a cleanup statement. The roles come from these assignments,
                    // not from the field names.
                    EntityHelper dao = new EntityHelper();
                    dao.processName = this;
                    dao.insertAdapter = new MochaInsertionAdapter(this, 11);
                    dao.updateAdapter = new MochaDeletionAdapter(this, 8);
                    dao.defaultProcess = new MessageCleanupStatement(this, 9);
                    this.filterWordDao = dao;
                }
                entityHelper = this.filterWordDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return entityHelper;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final DatabaseAccessor productsDao() {
        DatabaseAccessor databaseAccessor;
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized (this) {
            try {
                if (this.productDao == null) {
                    // DatabaseAccessor.insertAndGetIds casts first, and insertAll casts second, to
                    // EntityInsertionAdapter, and both cast database to Database_Impl. Swapping
                    // these assignments would send rows through the wrong adapter or fail with
                    // ClassCastException.
                    DatabaseAccessor dao = new DatabaseAccessor();
                    dao.database = this;
                    dao.first = new MochaInsertionAdapter(this, 12);
                    dao.second = new MochaInsertionAdapter(this, 13);
                    dao.third = new MessageCleanupStatement(this, 10);
                    dao.subtitleView = new MessageCleanupStatement(this, 11);
                    this.productDao = dao;
                }
                databaseAccessor = this.productDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return databaseAccessor;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final PlatformInfoBuilder productKeywordsDao() {
        PlatformInfoBuilder platformInfoBuilder;
        if (this.productCategoryDao != null) {
            return this.productCategoryDao;
        }
        synchronized (this) {
            try {
                if (this.productCategoryDao == null) {
                    PlatformInfoBuilder dao = new PlatformInfoBuilder();
                    // platform holds the database and jailbroken a cleanup statement, the same
                    // layout as keyboardThemesDao.
                    dao.platform = this;
                    dao.insertAdapter = new MochaInsertionAdapter(this, 14);
                    dao.updateAdapter = new MochaDeletionAdapter(this, 9);
                    dao.jailbroken = new MessageCleanupStatement(this, 12);
                    this.productCategoryDao = dao;
                }
                platformInfoBuilder = this.productCategoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return platformInfoBuilder;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final QuickLinkDao quickLinkDao() {
        QuickLinkDao modelDependencyProvider;
        if (this.productKeywordDao != null) {
            return this.productKeywordDao;
        }
        synchronized (this) {
            try {
                if (this.productKeywordDao == null) {
                    // QuickLinkDao gets one insertion adapter and two cleanup statements, but no
                    // deletion adapter.
                    QuickLinkDao dao = new QuickLinkDao();
                    dao.database = this;
                    dao.insertionAdapter = new MochaInsertionAdapter(this, 15);
                    dao.deleteByUidStatement = new MessageCleanupStatement(this, 13);
                    dao.deleteAllStatement = new MessageCleanupStatement(this, 14);
                    this.productKeywordDao = dao;
                }
                modelDependencyProvider = this.productKeywordDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return modelDependencyProvider;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final EmojiStore suggestionsDao() {
        EmojiStore emojiStore;
        if (this.quicklinkDao != null) {
            return this.quicklinkDao;
        }
        synchronized (this) {
            try {
                if (this.quicklinkDao == null) {
                    this.quicklinkDao = new EmojiStore(this);
                }
                emojiStore = this.quicklinkDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return emojiStore;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final MediaEventForwarder triggersDao() {
        MediaEventForwarder mediaEventForwarder;
        if (this.suggestionDao != null) {
            return this.suggestionDao;
        }
        synchronized (this) {
            try {
                if (this.suggestionDao == null) {
                    MediaEventForwarder dao = new MediaEventForwarder();
                    // queue receives the database, and the two cleanup statements go into
                    // lastDisplayedStatement and windowHolder.
                    dao.queue = this;
                    dao.insertAdapter = new MochaInsertionAdapter(this, 18);
                    dao.updateAdapter = new MochaDeletionAdapter(this, 10);
                    dao.lastDisplayedStatement = new MessageCleanupStatement(this, 16);
                    dao.windowHolder = new MessageCleanupStatement(this, 17);
                    this.suggestionDao = dao;
                }
                mediaEventForwarder = this.suggestionDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return mediaEventForwarder;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final VibeDao vibeDao() {
        VibeDao vibeCategoryDao;
        if (this.suggestionCategoryDao != null) {
            return this.suggestionCategoryDao;
        }
        synchronized (this) {
            try {
                if (this.suggestionCategoryDao == null) {
                    this.suggestionCategoryDao = new VibeDao(this);
                }
                vibeCategoryDao = this.suggestionCategoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return vibeCategoryDao;
    }

    @Override // com.qualeren.sdk.internal.framework.database.Database
    public final InterpreterHolder vibesRecentDao() {
        InterpreterHolder triggerDao;
        if (this.vibeDao != null) {
            return this.vibeDao;
        }
        synchronized (this) {
            try {
                if (this.vibeDao == null) {
                    this.vibeDao = new InterpreterHolder(this);
                }
                triggerDao = this.vibeDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return triggerDao;
    }

    /** Called by the open delegate once the database file is open; runs the callbacks' onOpen. */
    public final void onOpened(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialised and before the callbacks run, so
        // both see the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        // mCallbacks stays null when the builder registered no callbacks, hence the check.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** Called by the open delegate after the tables of a new database exist; runs the callbacks' onCreate. */
    public final void onCreated(SupportSQLiteDatabase db) {
        // Unlike onOpened, nothing is stored here; only the callbacks' onCreate runs.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }
}
