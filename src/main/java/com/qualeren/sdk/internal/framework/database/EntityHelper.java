package com.qualeren.sdk.internal.framework.database;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class EntityHelper {

  public Object processName;
  public Object pid;
  public Object importance;
  public Object defaultProcess;

  public EntityHelper() {
  }

  /**
   * All four fields must be set. Each null one is named in the message, e.g. "Missing required
   * properties: pid importance". A value of the wrong type fails the cast.
   */
  public G6.U_2 build() {
    String missing = "";

    if ((String) processName == null) {
      missing += " processName";
    }
    if ((Integer) pid == null) {
      missing += " pid";
    }
    if ((Integer) importance == null) {
      missing += " importance";
    }
    if ((Boolean) defaultProcess == null) {
      missing += " defaultProcess";
    }

    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }

    G6.U_2 processInfo = new G6.U_2((Boolean) defaultProcess, (String) processName, (Integer) pid,
        (Integer) importance);
    return processInfo;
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

  // Depth-first visit: appends a node after its dependencies (looked up in pid) and fails on a cycle.
  public void dfs(Object node, ArrayList result, HashSet visiting) {
    // A node already placed is skipped, so a shared dependency appears once. For A→B, A→C and B→C
    // the order is C, B, A.
    if (result.contains(node)) {
      return;
    }
    // visiting holds only the current path. The node is removed after its dependencies are placed,
    // so reaching it again by a second path is not taken for a cycle.
    if (visiting.contains(node)) {
      throw new RuntimeException("This graph contains cyclic dependencies");
    }
    visiting.add(node);
    ArrayList dependencies = (ArrayList) ((w.v_2) pid).get(node);
    if (dependencies != null) {
      int size = dependencies.size();
      for (int i = 0; i < size; i++) {
        dfs(dependencies.get(i), result, visiting);
      }
    }
    visiting.remove(node);
    result.add(node);
  }
}
