package com.qualeren.sdk.events.internal.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Generated DAO for the "events" table. EventsDatabase_Impl fills the fields: transform is the
 * database, listener the insert statement, referenceQueue the status update adapter and
 * enabledState the statement that deletes old rows of one status.
 */
public final class EventsDao {
  public RoomDatabase transform;
  public SharedSQLiteStatement listener;
  public EntityDeletionOrUpdateAdapter referenceQueue;
  public SharedSQLiteStatement enabledState;
}
