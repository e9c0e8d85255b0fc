package com.qualeren.sdk.internal.framework.database;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * DAO of the keyboard_themes table: processName is the database, insertAdapter and updateAdapter
 * the insertion and deletion adapters, defaultProcess the shared "DELETE FROM keyboard_themes"
 * statement. Database_Impl fills the fields.
 */
public final class EntityHelper {

  public Object processName;
  public Object insertAdapter;
  public Object updateAdapter;
  public Object defaultProcess;

  public EntityHelper() {
  }

  // Here processName holds the database.
  public void deleteKeyboardThemesByUid(List list) {
    RoomDatabase database = (Database_Impl) processName;
    // Room rejects this call on the main thread.
    database.assertNotMainThread();
    StringBuilder builder = new StringBuilder();
    builder.append("DELETE FROM keyboard_themes WHERE uid IN (");
    // One placeholder per uid. An empty list gives "IN ()", which SQLite treats as matching no
    // row.
    StringUtil.appendPlaceholders(builder, list.size());
    SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
    int index = 1;
    // Every element must be a String. Bind indexes are 1-based.
    for (String uid : (List<String>) list) {
      statement.bindString(index, uid);
      index++;
    }
    // The statement is compiled and bound outside the transaction. Only the delete runs inside it,
    // and it is committed only if it completes.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
