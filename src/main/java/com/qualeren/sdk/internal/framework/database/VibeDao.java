package com.qualeren.sdk.internal.framework.database;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

public final class VibeDao {
  public final Database_Impl database;
  public final Ha.b_2 insertionAdapter;
  public final Ha.b_2 upsertionAdapter;
  public final Ha.d_2 deletionAdapter;

  public VibeDao(Database_Impl database) {
    this.database = database;
    insertionAdapter = new Ha.b_2(database, false, 19);
    upsertionAdapter = new Ha.b_2(database, false, 20);
    deletionAdapter = new Ha.d_2(database, 18);
  }

  /**
   * Placeholders are generated from list.size(), and binding starts at 1 because SQLite parameters
   * are 1-based.
   */
  public void deleteByUids(List list) {
    database.b();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("DELETE FROM vibes WHERE uid IN (");
    xd.b_2.J(stringBuilder, list.size());
    stringBuilder.append(")");
    Z1.h_2 compiledStatement = database.e(stringBuilder.toString());
    int i = 1;
    for (String uid : (List<String>) list) {
      compiledStatement.bindString(i, uid);
      ++i;
    }
    // The statement runs between c() and l(); s() is reached only if execution returns without
    // throwing.
    database.c();
    try {
      compiledStatement.executeUpdateDelete();
      database.s();
    } finally {
      database.l();
    }
  }

  public Object queryVibes(String type, String category, eb.i_2 continuation) {
    int count = 2;
    // Category binds to the first placeholder and type to the second, matching their order in the
    // WHERE clause.
    U1.z_2 sqLiteStatement = U1.z_2.a(count, "\n        SELECT * FROM vibes\n        JOIN vibes_categories ON vibes.rowid = vibes_categories.rowid\n        WHERE vibes_categories.category == ? AND vibes.type == ?\n        ");
    sqLiteStatement.bindString(1, category);
    sqLiteStatement.bindString(2, type);
    CancellationSignal cancellationsignal = new CancellationSignal();
    // Kind 4 maps the rows to a list of vibe entities.
    VibeQueryCallable callable = new VibeQueryCallable(this, sqLiteStatement, 4);
    return U1.j.b(database, cancellationsignal, callable, continuation);
  }

  /**
   * The insert and s() run between c() and l(); the adapter's result is returned only if no
   * exception is thrown.
   */
  public ab.a_2 insertVibes(ArrayList vibes) {
    database.b();
    database.c();
    try {
      ab.a_2 insertionResult = insertionAdapter.j(vibes);
      database.s();
      return insertionResult;
    } finally {
      database.l();
    }
  }

  public void upsertVibes(ArrayList vibes) {
    database.b();
    database.c();
    try {
      upsertionAdapter.h(vibes);
      database.s();
    } finally {
      database.l();
    }
  }
}
