package com.qualeren.keyboard.miviLor.internal.data;

import storage.DatabaseCallback;
import app.messages.storage.MessageCleanupStatement;
import app.messages.storage.MessageDao;

import U1.DatabaseConfiguration;
import U1.InvalidationTracker;
import U1.RoomOpenHelper;

import Z1.Configuration;
import Z1.SupportSQLiteOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mb.Intrinsics;

import dao.PageLoader;

/**
 * Generated database implementation that builds the open helper and invalidation tracker and hands
 * out a single shared item DAO.
 */
public final class MiviLorDatabase_Impl extends MiviLorDatabase {
    public volatile PageLoader itemDao;

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper delegate = new RoomOpenHelper(config, new DatabaseCallback(this, 6), "44785032957b3c313b1af383d391af1c", "8771c10783a322dd9a9f9692a8f56b38");
        Context context = config.context;
        Intrinsics.f(context, "context");
        Configuration openHelperConfiguration = new Configuration(context, config.name, delegate, false, false);
        return config.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the "items" table is tracked for changes; no shadow or view tables are registered,
        // so queries over other tables get no invalidation.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "items");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map typeConvertersMap = new HashMap();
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
            if (this.itemDao == null) {
                PageLoader pageLoader2 = new PageLoader();
                pageLoader2.database = this;
                pageLoader2.messageDao = new MessageDao(this, 22);
                pageLoader2.cleanupStatement = new MessageCleanupStatement(this, 19);
                // Publish only after every field is set, so a caller on the unlocked fast path
                // never sees a partly built loader.
                this.itemDao = pageLoader2;
            }
            pageLoader = this.itemDao;
        }
        return pageLoader;
    }
}
