/*
 * Room implementation of EventsDatabase for a single events table: it creates the open helper and
 * invalidation tracker Room needs, exposes one lazily created EventsDao, and can empty the table
 * inside a transaction.
 */
package com.qualeren.sdk.events.internal.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import storage.ChatDataEncoder;
import storage.Database;
import app.messages.storage.MessageCleanupStatement;
import storage.EventsStatement;

public final class EventsDatabase_Impl extends EventsDatabase {
  public volatile EventsDao eventsDao;
  
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap shadowTables = new HashMap(0);
    HashMap viewTables = new HashMap(0);
    return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"events"});
  }
  
  
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the two hash strings with the schema identity recorded in an
    // existing database file when it opens it.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new Database(this, 3), "64756bd5172a502c2e3251cc5eff014a",
            "3d55078f7a5f9c902fe44557c2df0e76");
    Context context = configuration.context;
    Intrinsics.checkNotNullParameter(context, "context");
    SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
    
    
    // The factory taken from the configuration decides the concrete SQLite helper; this method
    // only supplies the name and the callback.
    return configuration.sqliteOpenHelperFactory.create(config);
  }
  
  @Override
  public final List getAutoMigrations(Map specs) {
    return new ArrayList();
  }
  
  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }
  
  @Override 
  public final EventsDao eventDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists, and the second null check inside the lock stops two threads from each creating one.
    if (eventsDao != null) {
      return eventsDao;
    }
    
    synchronized (this) {
      if (eventsDao == null) {
        EventsDao dao = new EventsDao();
        // The DAO's fields get this database and statement helpers bound to it; eventsDao is
        // assigned only after all are set, so other threads never see a half-wired DAO.
        dao.transform = this;
        dao.listener = new ChatDataEncoder(this, 3);
        new EventsStatement(this, 1);
        dao.referenceQueue = new EventsStatement(this, 2);
        dao.enabledState = new MessageCleanupStatement(this, 3);
        eventsDao = dao;
      }
      
      return eventsDao;
    }
  }
  
  @Override
  public final Map getRequiredTypeConverters() {
    HashMap converters = new HashMap();
    converters.put(EventsDao.class, Collections.emptyList());
    return converters;
  }

  @Override
  public final void clearAllTables() {
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back, leaving the table unchanged.
      beginTransaction();
      db.execSQL("DELETE FROM `events`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  /** Called by the open-helper delegate once the database file is open. */
  public final void onOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
