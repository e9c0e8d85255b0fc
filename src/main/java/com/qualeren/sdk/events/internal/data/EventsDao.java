package com.qualeren.sdk.events.internal.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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

  /** Sets the status of one stored event (by its row id). */
  public final void updateStatus(PendingEvent update) {
    transform.assertNotSuspendingTransaction();
    transform.beginTransaction();
    try {
      referenceQueue.handle(update);
      transform.setTransactionSuccessful();
    } finally {
      transform.endTransaction();
    }
  }

  /** Deletes the events of this status stored before the cutoff (epoch millis). */
  public final void deleteByStatusBefore(EventStatus status, long cutoff) {
    transform.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = enabledState.acquire();
    statement.bindString(1, status.value);
    statement.bindLong(2, cutoff);
    transform.beginTransaction();
    try {
      statement.executeUpdateDelete();
      transform.setTransactionSuccessful();
    } finally {
      transform.endTransaction();
      enabledState.release(statement);
    }
  }
}
