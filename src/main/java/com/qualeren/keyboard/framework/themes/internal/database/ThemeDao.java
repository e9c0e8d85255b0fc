/*
 * Reads and writes rows of the themes table through Room. insert wraps an INSERT OR REPLACE in its
 * own transaction. findById and getAll each hand a pooled query to read, which maps every cursor
 * row to a ThemeEntity, then closes the cursor and releases the query. The column list in the
 * insert SQL, the bind indices and the ThemeEntity constructor argument order must stay in step
 * with the table that ThemesDatabase_Impl creates and validates. No method may be called from
 * inside a suspending transaction.
 */
package com.qualeren.keyboard.framework.themes.internal.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated DAO of the themes table of {@code ThemesDatabase}: insert (an imported theme replaces
 * a row with its id), the lookup by id and the list in display order.
 */
public final class ThemeDao {
    /**
     * Shared with the insert adapter; every method runs its SQL against this database.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert. It prepares the statement from
     * createQuery and fills it through bind.
     */
    public final EntityInsertionAdapter<ThemeEntity> insertAdapter;

    public ThemeDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ThemeEntity>(database) {
            @Override
            public String createQuery() {
                // Because id is the primary key, inserting a theme whose id already exists removes
                // the old row and writes the new one. There are 27 placeholders for the 27 listed
                // columns.
                return "INSERT OR REPLACE INTO `themes` (`id`, `version`, `order`, `created_at`, `name`, `kb1`, `kb2`, `kb3`, `kb4`, `kb5`, `kb6`, `kb7`, `kb8`, `kb9`, `kb10`, `kb11`, `kb12`, `kb13`, `kb14`, `kb15`, `kb16`, `kb17`, `kb18`, `kb19`, `toolbar_items_logo`, `wallpaper_portrait`, `wallpaper_landscape`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThemeEntity value) {
            // Indices are 1-based and follow the column list in createQuery, so moving a column
            // means renumbering every binding after it. id, version, order, created_at, name and
            // kb1..kb19 are bound without null checks, matching their NOT NULL columns.
            statement.bindString(1, value.id);
            statement.bindString(2, value.version);
            statement.bindLong(3, value.order);
            statement.bindLong(4, value.createdAt);
            statement.bindString(5, value.name);
            statement.bindLong(6, value.kb1);
            statement.bindLong(7, value.kb2);
            statement.bindLong(8, value.kb3);
            statement.bindLong(9, value.kb4);
            statement.bindLong(10, value.kb5);
            statement.bindLong(11, value.kb6);
            statement.bindLong(12, value.kb7);
            statement.bindLong(13, value.kb8);
            statement.bindLong(14, value.kb9);
            statement.bindLong(15, value.kb10);
            statement.bindLong(16, value.kb11);
            statement.bindLong(17, value.kb12);
            statement.bindLong(18, value.kb13);
            statement.bindLong(19, value.kb14);
            statement.bindLong(20, value.kb15);
            statement.bindLong(21, value.kb16);
            statement.bindLong(22, value.kb17);
            statement.bindLong(23, value.kb18);
            statement.bindLong(24, value.kb19);
            // Only the three images may be absent. A null array is stored as SQL NULL, and read
            // turns NULL back into null.
            if (value.toolbarItemsLogo == null) statement.bindNull(25); else statement.bindBlob(25, value.toolbarItemsLogo);
            if (value.wallpaperPortrait == null) statement.bindNull(26); else statement.bindBlob(26, value.wallpaperPortrait);
            if (value.wallpaperLandscape == null) statement.bindNull(27); else statement.bindBlob(27, value.wallpaperLandscape);
            }
        };
    }

    public void insert(ThemeEntity theme) {
        // Room throws here, before any work starts, when this is called from within a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(theme);
            // Without this mark, endTransaction rolls the insert back. An exception from insert
            // skips this line, so a failed write leaves the table unchanged.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The theme with this id, or null. */
    public ThemeEntity findById(String id) {
        // Since id is the primary key, the query returns zero or one row, so taking the first row
        // is exact.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE id=?", 1);
        query.bindString(1, id);
        List<ThemeEntity> found = read(query);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every installed theme, in their order, then the newest first. */
    public List<ThemeEntity> getAll() {
        // Sorted by order ascending, with ties broken by created_at descending. For example, rows
        // (order 0, created 5), (1, 1) and (0, 9) come back as (0, 9), (0, 5), (1, 1). The 0 is
        // the number of bound parameters.
        return read(RoomSQLiteQuery.acquire("SELECT * FROM themes ORDER BY `order`, created_at DESC", 0));
    }

    private List<ThemeEntity> read(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed. The cursor stays open until the finally block below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
        // Column positions are resolved by name once, before the loop, so the row mapping does not
        // depend on the order SELECT * yields. A missing column throws before any row is read.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
        int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int kb1Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb1");
        int kb2Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb2");
        int kb3Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb3");
        int kb4Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb4");
        int kb5Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb5");
        int kb6Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb6");
        int kb7Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb7");
        int kb8Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb8");
        int kb9Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb9");
        int kb10Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb10");
        int kb11Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb11");
        int kb12Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb12");
        int kb13Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb13");
        int kb14Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb14");
        int kb15Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb15");
        int kb16Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb16");
        int kb17Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb17");
        int kb18Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb18");
        int kb19Index = CursorUtil.getColumnIndexOrThrow(cursor, "kb19");
        int toolbarItemsLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toolbar_items_logo");
        int wallpaperPortraitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_portrait");
        int wallpaperLandscapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_landscape");
            // Presized to the row count. An empty table gives an empty list, which findById turns
            // into null.
            List<ThemeEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the same order as the insert bindings. order and kb1..kb19 are
                // read as int and created_at as long, and a NULL blob becomes null rather than an
                // empty array.
                result.add(new ThemeEntity(cursor.getString(idIndex), cursor.getString(versionIndex), cursor.getInt(orderIndex), cursor.getLong(createdAtIndex), cursor.getString(nameIndex), cursor.getInt(kb1Index), cursor.getInt(kb2Index), cursor.getInt(kb3Index), cursor.getInt(kb4Index), cursor.getInt(kb5Index), cursor.getInt(kb6Index), cursor.getInt(kb7Index), cursor.getInt(kb8Index), cursor.getInt(kb9Index), cursor.getInt(kb10Index), cursor.getInt(kb11Index), cursor.getInt(kb12Index), cursor.getInt(kb13Index), cursor.getInt(kb14Index), cursor.getInt(kb15Index), cursor.getInt(kb16Index), cursor.getInt(kb17Index), cursor.getInt(kb18Index), cursor.getInt(kb19Index), cursor.isNull(toolbarItemsLogoIndex) ? null : cursor.getBlob(toolbarItemsLogoIndex), cursor.isNull(wallpaperPortraitIndex) ? null : cursor.getBlob(wallpaperPortraitIndex), cursor.isNull(wallpaperLandscapeIndex) ? null : cursor.getBlob(wallpaperLandscapeIndex)));
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released whether mapping succeeds or
            // throws. The query object must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
