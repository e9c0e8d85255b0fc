/*
 * Maps the cursor of a prepared Room query into Java objects; VibeDao passes it to CoroutinesRoom
 * as the callable. The kind chosen at construction picks one of five branches, which yield a
 * category-to-pair map, a single pair, category-grouped vibe lists, or a flat list of VibeEntity.
 * Each branch opens its cursor through DBUtil on the DAO's database. In a finally block it closes
 * the cursor and releases the RoomSQLiteQuery, so the query is given up after one call.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Runs a prepared query and maps its rows; {@code kind} selects the row mapping. */
public final class VibeQueryCallable implements Callable {
  /**
   * Values 0 to 3 pick their own branches; any other value, such as the 4 that VibeDao.queryVibes
   * passes, takes the default list mapping.
   */
  public final int kind;
  public final VibeDao dao;
  public final RoomSQLiteQuery query;

  public VibeQueryCallable(VibeDao dao, RoomSQLiteQuery query, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    int kind = this.kind;
    RoomSQLiteQuery query = this.query;
    VibeDao dao = this.dao;
    switch (kind) {
      case 0:
        {
          // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
          // signal.
          Cursor cursor = DBUtil.query(dao.database, query, false, null);
          Map map;
          try {
            // Only category is looked up by name; the two longs are read from fixed positions 1
            // and 2, so the query must place them there.
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            map = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
              String category = cursor.getString(categoryIndex);
              // A row with both longs null maps its category to null. put overwrites, so such a
              // row replaces a pair already stored, and containsKey then skips any later pair for
              // that category.
              if (cursor.isNull(1) && cursor.isNull(2)) {
                map.put(category, null);
                continue;
              }
              long first = cursor.getLong(1);
              long second = cursor.getLong(2);
              LongPair pair = new LongPair(first, second);
              // Only the first pair per category is kept, and LinkedHashMap keeps categories in
              // first-seen order: rows (a,1,2), (a,3,4), (b,5,6) give {a=(1,2), b=(5,6)}.
              if (!map.containsKey(category)) {
                map.put(category, pair);
              }
            }
          } finally {
            cursor.close();
            query.release();
          }
          // Values may be null, so callers must use containsKey to tell an absent category from
          // one mapped to null.
          return map;
        }
      case 1:
        {
          Cursor cursor = DBUtil.query(dao.database, query, false, null);
          LongPair pair;
          try {
            // Only the first row is read; an empty result returns null instead of throwing.
            if (cursor.moveToFirst()) {
              long first = cursor.getLong(1);
              long second = cursor.getLong(2);
              pair = new LongPair(first, second);
            } else {
              pair = null;
            }
          } finally {
            cursor.close();
            query.release();
          }
          return pair;
        }
      case 2:
        {
          Cursor cursor = DBUtil.query(dao.database, query, false, null);
          LinkedHashMap map;
          try {
            // Group 0 holds the category index and group 1 holds the ten vibe columns in
            // VibeEntity constructor order; the joined rowid name is resolved as resolveColumns
            // describes.
            int[][] indices = resolveColumns(cursor,
                new String[][]{{"category"},
                {"rowid", "uid", "type", "created_at", "name", "thumbnail", "mocha_rank", "featured",
                "creatives", "keywords"}});
            map = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
              String category = cursor.getString(indices[0][0]);
              List list;
              // A category gets its list on first sight, before the null check below, so a
              // category whose rows carry no vibe still appears with an empty list.
              if (map.containsKey(category)) {
                list = (List) map.get(category);
              } else {
                list = new ArrayList<>();
                map.put(category, list);
              }
              // A row whose ten vibe columns are all null adds no entity; if any one of them is
              // set, the whole row is mapped.
              if (cursor.isNull(indices[1][0]) && cursor.isNull(indices[1][1]) && cursor.isNull(indices[1][2])
                  && cursor.isNull(indices[1][3]) && cursor.isNull(indices[1][4]) && cursor.isNull(indices[1][5])
                  && cursor.isNull(indices[1][6]) && cursor.isNull(indices[1][7]) && cursor.isNull(indices[1][8])
                  && cursor.isNull(indices[1][9])) {
                continue;
              }
              // rowid, uid, type, created_at and mocha_rank are read without null checks, so a
              // NULL uid or type fails the VibeEntity constructor's check.
              int rowid = cursor.getInt(indices[1][0]);
              String uid = cursor.getString(indices[1][1]);
              String type = cursor.getString(indices[1][2]);
              long createdAt = cursor.getLong(indices[1][3]);
              String name = cursor.isNull(indices[1][4]) ? null : cursor.getString(indices[1][4]);
              String thumbnail = cursor.isNull(indices[1][5]) ? null : cursor.getString(indices[1][5]);
              int mochaRank = cursor.getInt(indices[1][6]);
              Integer featuredValue;
              if (cursor.isNull(indices[1][7])) {
                featuredValue = null;
              } else {
                featuredValue = cursor.getInt(indices[1][7]);
              }
              // featured is stored as an integer: NULL stays null, 0 becomes false, and any other
              // value, such as 1 or 2, becomes true.
              Boolean featured = featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0);
              String creatives = cursor.isNull(indices[1][8]) ? null : cursor.getString(indices[1][8]);
              String keywords = cursor.isNull(indices[1][9]) ? null : cursor.getString(indices[1][9]);
              list.add(new VibeEntity(rowid, uid, type, createdAt, name, thumbnail, mochaRank, featured, creatives, keywords));
            }
          } finally {
            cursor.close();
            query.release();
          }
          return map;
        }
      case 3:
        {
          Cursor cursor = DBUtil.query(dao.database, query, false, null);
          ArrayList list;
          try {
            // Columns are resolved by name once, before the loop, so here their order in the
            // SELECT does not matter, unlike in kinds 0 and 1.
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int mochaRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
            int featuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            int creativesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creatives");
            int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              int rowid = cursor.getInt(rowidIndex);
              String uid = cursor.getString(uidIndex);
              String type = cursor.getString(typeIndex);
              long createdAt = cursor.getLong(createdAtIndex);
              String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
              String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
              int mochaRank = cursor.getInt(mochaRankIndex);
              Integer featuredValue;
              if (cursor.isNull(featuredIndex)) {
                featuredValue = null;
              } else {
                featuredValue = cursor.getInt(featuredIndex);
              }
              Boolean featured = featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0);
              String creatives = cursor.isNull(creativesIndex) ? null : cursor.getString(creativesIndex);
              String keywords = cursor.isNull(keywordsIndex) ? null : cursor.getString(keywordsIndex);
              list.add(new VibeEntity(rowid, uid, type, createdAt, name, thumbnail, mochaRank, featured, creatives, keywords));
            }
          } finally {
            cursor.close();
            query.release();
          }
          return list;
        }
      default:
        {
          // Same row mapping as kind 3, reached by every kind above 3 and by negative kinds.
          Cursor cursor = DBUtil.query(dao.database, query, false, null);
          ArrayList list;
          try {
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int mochaRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
            int featuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            int creativesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creatives");
            int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              int rowid = cursor.getInt(rowidIndex);
              String uid = cursor.getString(uidIndex);
              String type = cursor.getString(typeIndex);
              long createdAt = cursor.getLong(createdAtIndex);
              String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
              String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
              int mochaRank = cursor.getInt(mochaRankIndex);
              Integer featuredValue;
              if (cursor.isNull(featuredIndex)) {
                featuredValue = null;
              } else {
                featuredValue = cursor.getInt(featuredIndex);
              }
              Boolean featured = featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0);
              String creatives = cursor.isNull(creativesIndex) ? null : cursor.getString(creativesIndex);
              String keywords = cursor.isNull(keywordsIndex) ? null : cursor.getString(keywordsIndex);
              list.add(new VibeEntity(rowid, uid, type, createdAt, name, thumbnail, mochaRank, featured, creatives, keywords));
            }
          } finally {
            cursor.close();
            query.release();
          }
          return list;
        }
    }
  }

  /**
   * The index of each named column; where a name stands twice in a join (rowid), the first one is
   * taken, which the join makes equal to the second.
   */
  static int[][] resolveColumns(Cursor cursor, String[][] names) {
    // One inner array per name group, in the same shape as names; a missing column makes
    // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
    int[][] indices = new int[names.length][];
    for (int group = 0; group < names.length; group++) {
      indices[group] = new int[names[group].length];
      for (int i = 0; i < names[group].length; i++) {
        indices[group][i] = cursor.getColumnIndexOrThrow(names[group][i]);
      }
    }
    return indices;
  }
}
