package com.qualeren.sdk.sync;

import android.database.Cursor;

import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.EmojiStore;
import com.qualeren.sdk.internal.framework.database.MediaEventForwarder;
import com.qualeren.sdk.internal.framework.database.VibeDao;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;
import com.qualeren.sdk.internal.framework.database.ThemeDrawableProvider;
import com.qualeren.sdk.internal.framework.database.MessageDispatcher;
import com.qualeren.sdk.internal.framework.database.WorkQueryBuilder;
import com.qualeren.sdk.internal.framework.database.EventFileWriter;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;
import com.qualeren.sdk.internal.framework.database.EntityHelper;
import com.qualeren.sdk.internal.framework.database.DatabaseAccessor;
import com.qualeren.sdk.internal.framework.database.PlatformInfoBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import util.DbUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

// Counts the rows of the synced table selected by tableIndex.
public final class RowCountFunction extends Lambda implements Function1 {
    /**
     * Each constant counts one table, picked by the second argument; the 1 is the arity passed to
     * Lambda, since invoke takes one argument.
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
     * Index 8 has its own case that returns 0 without running a query.
     */
    public static final RowCountFunction placeholderCount = new RowCountFunction(1, 8);
    public static final RowCountFunction filterWordCount = new RowCountFunction(1, 9);
    public static final RowCountFunction keyboardThemeCount = new RowCountFunction(1, 10);
    public static final RowCountFunction productCount = new RowCountFunction(1, 11);
    /**
     * Index 12 has no case of its own and is handled by the default branch.
     */
    public static final RowCountFunction productKeywordCount = new RowCountFunction(1, 12);

    /**
     * 0 to 11 select their own case. Any other value, 12 or not, counts products_keywords.
     */
    public final int tableIndex;

    public RowCountFunction(int arity, int tableIndex) {
        super(arity);
        this.tableIndex = tableIndex;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.tableIndex) {
            case 0: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                ModelDependencyProvider quicklinkDao = db.getModelDependencyProvider();
                // Dereferences the DAO so a null DAO fails here, before a pooled statement is
                // acquired.
                quicklinkDao.getClass();
                // Zero bind arguments. The acquired statement must be released, which the finally
                // block does.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM quicklinks");
                ((Database_Impl) quicklinkDao.database).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) quicklinkDao.database, _statement, false);
                try {
                    int i = 0;
                    // COUNT yields one row even for an empty table, so this keeps i at 0 only if
                    // no row comes back at all.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        // The count is read as an int.
                        _tmp = _cursor.getInt(0);
                        i = _tmp;
                    }
                    return i;
                } finally {
                    // The cursor is closed before its statement is released. Both run even if
                    // reading the row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
            case 1: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                EmojiStore suggestionDao = db.getEmojiStore();
                suggestionDao.getClass();
                // COUNT(1) counts every row, because the constant 1 is never NULL.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT(1) FROM suggestions");
                ((Database_Impl) suggestionDao.source).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) suggestionDao.source, _statement, false);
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
                MediaEventForwarder triggerDao = db.getMediaEventForwarder();
                triggerDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM triggers");
                ((Database_Impl) triggerDao.queue).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) triggerDao.queue, _statement, false);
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
                VibeDao vibeDao = db.getVibeDao();
                vibeDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM vibes");
                // Unlike the other cases, this field is used as is, with no cast.
                vibeDao.database.assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query(vibeDao.database, _statement, false);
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
                ThemeDrawableProvider advertDao = db.getThemeDrawableProvider();
                advertDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM adverts");
                ((Database_Impl) advertDao.context).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) advertDao.context, _statement, false);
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
                MessageDispatcher bannerDao = db.getMessageDispatcher();
                bannerDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM banners");
                ((Database_Impl) bannerDao.dispatcher).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) bannerDao.dispatcher, _statement, false);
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
                WorkQueryBuilder brandDao = db.getWorkQueryBuilder();
                brandDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM brands");
                ((Database_Impl) brandDao.executorService).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) brandDao.executorService, _statement, false);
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
                EventFileWriter brandKeywordDao = db.getEventFileWriter();
                brandKeywordDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM brands_keywords");
                ((Database_Impl) brandKeywordDao.backend).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) brandKeywordDao.backend, _statement, false);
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
            case 8: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                // Nothing is queried here. The argument is still null-checked, so bad input fails
                // the same way as in the other cases.
                return 0;
            }
            case 9: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                FilterWordDao filterWordDao = db.getFilterWordDao();
                filterWordDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM filter_words");
                ((Database_Impl) filterWordDao.database).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) filterWordDao.database, _statement, false);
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
                EntityHelper keyboardThemeDao = db.getEntityHelper();
                keyboardThemeDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM keyboard_themes");
                ((Database_Impl) keyboardThemeDao.processName).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) keyboardThemeDao.processName, _statement, false);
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
                DatabaseAccessor productDao = db.getDatabaseAccessor();
                productDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM products");
                ((Database_Impl) productDao.database).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) productDao.database, _statement, false);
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
            // Reached by index 12 and by every index without a case of its own.
            default: {
                Database db = (Database) p0;
                Intrinsics.checkNotNullParameter(db, "it");
                PlatformInfoBuilder productKeywordDao = db.getPlatformInfoBuilder();
                productKeywordDao.getClass();
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, "SELECT COUNT() FROM products_keywords");
                ((Database_Impl) productKeywordDao.platform).assertNotSuspendingTransaction();
                Cursor _cursor = DbUtil.query((RoomDatabase) productKeywordDao.platform, _statement, false);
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
