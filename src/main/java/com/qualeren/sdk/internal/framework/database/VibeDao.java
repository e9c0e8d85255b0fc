/*
 * Reads and writes the vibes table through the generated Database_Impl. Each write asserts that no
 * suspending transaction is active, then runs in its own transaction on the calling thread.
 * Deletion builds its SQL on every call, while inserts go through the two adapters built in the
 * constructor. The category query is not run here: it is handed to CoroutinesRoom as a
 * VibeQueryCallable, which maps the rows and releases the query.
 */
package com.qualeren.sdk.internal.framework.database;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.messages.storage.MessageCleanupStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class VibeDao {
  public final Database_Impl database;
  public final EntityInsertionAdapter insertionAdapter;
  public final EntityInsertionAdapter upsertionAdapter;
  public final SharedSQLiteStatement deletionAdapter;

  public VibeDao(Database_Impl database) {
    this.database = database;
    insertionAdapter = new MochaInsertionAdapter(database, 19);
    upsertionAdapter = new MochaInsertionAdapter(database, 20);
    deletionAdapter = new MessageCleanupStatement(database, 18);
  }

  public void deleteByUids(List list) {
    database.assertNotSuspendingTransaction();
    StringBuilder stringBuilder = new StringBuilder();
    // For three uids this yields DELETE FROM vibes WHERE uid IN (?,?,?), with one placeholder per
    // list element.
    stringBuilder.append("DELETE FROM vibes WHERE uid IN (");
    StringUtil.appendPlaceholders(stringBuilder, list.size());
    stringBuilder.append(")");
    SupportSQLiteStatement compiledStatement = database.compileStatement(stringBuilder.toString());
    // Bind indices start at 1 and follow list order; an element that is not a String makes the
    // loop's implicit cast throw ClassCastException.
    int i = 1;
    for (String uid : (List<String>) list) {
      compiledStatement.bindString(i, uid);
      ++i;
    }
    database.beginTransaction();
    try {
      // The statement is compiled and bound outside the transaction but executed inside it;
      // endTransaction in finally rolls back if setTransactionSuccessful was not reached.
      compiledStatement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public Object queryVibes(String type, String category, Continuation continuation) {
    int count = 2;
    // The SQL names category before type, so they are bound at 1 and 2 in that order.
    RoomSQLiteQuery sqLiteStatement = RoomSQLiteQuery.acquire("\n        SELECT * FROM vibes\n        JOIN vibes_categories ON vibes.rowid = vibes_categories.rowid\n        WHERE vibes_categories.category == ? AND vibes.type == ?\n        ", count);
    sqLiteStatement.bindString(1, category);
    sqLiteStatement.bindString(2, type);
    CancellationSignal cancellationsignal = new CancellationSignal();
    // Kind 4 maps the rows to a list of vibe entities.
    VibeQueryCallable callable = new VibeQueryCallable(this, sqLiteStatement, 4);
    // The false flag runs the read without wrapping it in a transaction; the signal lets coroutine
    // cancellation reach the query.
    return CoroutinesRoom.execute(database, false, cancellationsignal, callable, continuation);
  }

  public List<Long> insertVibes(ArrayList vibes) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of each inserted entity, in input order.
      List<Long> insertionResult = insertionAdapter.insertAndReturnIdsList(vibes);
      database.setTransactionSuccessful();
      return insertionResult;
    } finally {
      database.endTransaction();
    }
  }

  public void upsertVibes(ArrayList vibes) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      upsertionAdapter.insert(vibes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
