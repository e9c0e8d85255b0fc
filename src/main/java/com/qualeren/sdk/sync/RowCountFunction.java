/*
 * Provides per-table row counts as one-argument Kotlin function values. Each of the thirteen
 * static instances fixes a tableIndex, and invoke switches on it. It casts the argument to
 * Database, runs a Room COUNT query on one table and returns the count boxed as an Integer. The
 * cursor and pooled statement are released in a finally block. Index 8 returns 0 without a query,
 * and any index outside 0 to 11 falls through to the products_keywords count.
 */
package com.qualeren.sdk.sync;

import android.database.Cursor;

import com.qualeren.sdk.internal.framework.database.Database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

// Counts the rows of the synced table selected by tableIndex.
public final class RowCountFunction extends Lambda implements Function1 {
    /**
     * Every instance passes arity 1, and the second argument picks the switch case in invoke. For
     * example, bannerCount has index 5, so it runs the banners query, and a table of 3 rows yields
     * 3.
     */
    public static final RowCountFunction quicklinkCount = new RowCountFunction(1, 0);
    public static final RowCountFunction suggestionCount = new RowCountFunction(1, 1);
    public static final RowCountFunction triggerCount = new RowCountFunction(1, 2);
    public static final RowCountFunction vibeCount = new RowCountFunction(1, 3);
    public static final RowCountFunction advertCount = new RowCountFunction(1, 4);
    public static final RowCountFunction bannerCount = new RowCountFunction(1, 5);
    public static final RowCountFunction brandCount = new RowCountFunction(1, 6);
    public static final RowCountFunction brandKeywordCount = new RowCountFunction(1, 7);
    /**
     * Index 8 reaches a case that returns 0 without opening a cursor, so this instance reports 0
     * whatever the database holds.
     */
    public static final RowCountFunction placeholderCount = new RowCountFunction(1, 8);
    public static final RowCountFunction filterWordCount = new RowCountFunction(1, 9);
    public static final RowCountFunction keyboardThemeCount = new RowCountFunction(1, 10);
    public static final RowCountFunction productCount = new RowCountFunction(1, 11);
    /**
     * Index 12 has no case label of its own; it reaches the default branch.
     */
    public static final RowCountFunction productKeywordCount = new RowCountFunction(1, 12);

    /**
     * Selects the query run by invoke; values 0 to 11 match a case, and all others, including 12
     * and negatives, take the default branch.
     */
    public final int tableIndex;

    /**
     * The arity is handed to Kotlin's Lambda base class; it should stay 1 to match Function1.
     */
    public RowCountFunction(int arity, int tableIndex) {
        super(arity);
        this.tableIndex = tableIndex;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each case repeats the same steps: cast, null-check, fetch the DAO, acquire a statement,
        // query, read column 0 of the first row, and release in finally.
        switch (this.tableIndex) {
            case 0: {
                // A non-Database argument throws ClassCastException here, and a null one is
                // rejected by checkNotNullParameter with the name "it".
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                // getClass() on the returned DAO throws NullPointerException if the DAO is null,
                // so that failure happens before any statement is acquired.
                Object quicklinkDao = db.quickLinkDao();
                quicklinkDao.getClass();
                // The statement comes from Room's shared pool with zero bind arguments and must be
                // released; the finally block below does that.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM quicklinks", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                // DBUtil.query is called with maybeCopy false and no cancellation signal, so the
                // raw cursor is read directly on the calling thread.
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    // COUNT always yields one row, but if the cursor were empty moveToFirst
                    // returns false and the result stays 0.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    // The int is autoboxed because invoke returns Object; callers must unbox it as
                    // Integer.
                    return i;
                } finally {
                    // The cursor closes before the statement goes back to the pool, and both run
                    // even if getInt throws.
                    _cursor.close();
                    _statement.release();
                }
            }
            case 1: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object suggestionDao = db.suggestionsDao();
                suggestionDao.getClass();
                // COUNT(1) counts every row just as COUNT() does in the other cases, so the result
                // has the same meaning.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM suggestions", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 2: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object triggerDao = db.triggersDao();
                triggerDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM triggers", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 3: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object vibeDao = db.vibeDao();
                vibeDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM vibes", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 4: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object advertDao = db.advertsDao();
                advertDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM adverts", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 5: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object bannerDao = db.bannersDao();
                bannerDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM banners", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 6: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object brandDao = db.brandsDao();
                brandDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM brands", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 7: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object brandKeywordDao = db.brandKeywordsDao();
                brandKeywordDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM brands_keywords", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // No DAO is fetched and no statement acquired, so there is nothing to close or
            // release.
            case 8: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                return 0;
            }
            case 9: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object filterWordDao = db.filterWordDao();
                filterWordDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM filter_words", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 10: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object keyboardThemeDao = db.keyboardThemesDao();
                keyboardThemeDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM keyboard_themes", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            case 11: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object productDao = db.productsDao();
                productDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM products", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Catches index 12 and every other value not listed above, so an unexpected index
            // still returns the products_keywords count rather than failing.
            default: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                Object productKeywordDao = db.productKeywordsDao();
                productKeywordDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM products_keywords", 0);
                ((RoomDatabase) db).assertNotSuspendingTransaction();
                Cursor _cursor = DBUtil.query((RoomDatabase) db, _statement, false, null);
                try {
                    int i = 0;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }
    }
}
