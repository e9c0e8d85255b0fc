/*
 * Runs one SQL query joining brands to their keyword rows, and to category rows when categories
 * are given. It binds the keyword, categories, excluded uids and limit in that order, reads every
 * row into a BrandEntity, and turns each entity into a Brand through secondary. primary and
 * secondary must be set before searchBrands runs.
 */
package com.qualeren.sdk.internal.repository.search;

// The brand search's keyword ranker (DispatchHolder's kind 19, split out of that merged holder):
// brands whose keyword equals the text, best mocha_rank first.

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.qualeren.sdk.internal.framework.database.BrandEntity;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * primary is the database proxy and secondary the link factory; both are set by
 * BrandSearchRepository before any search.
 */
public final class BrandKeywordRanker {
    /**
     * Read as a DatabaseProvider. If it is null, searchBrands throws the uninitialized-property
     * error named proxy before any SQL runs.
     */
    public Object primary;
    /**
     * Read as the link wrapper. A null value fails only when the query returns rows, because the
     * check sits inside the conversion loop.
     */
    public Object secondary;

    /**
     * Brands whose keyword equals the trimmed keyword, in the given categories when categories is
     * non-null, leaving out the uids in exclude, at most maxResults. Null when none matches.
     */
    public ArrayList searchBrands(String keyword, Set categories, int maxResults, Set exclude) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(exclude, "exclude");
        DatabaseProvider databaseProvider = (DatabaseProvider) primary;
        if (databaseProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxy");
            throw null;
        }
        RoomDatabase db = (Database_Impl) databaseProvider.getDatabase().brandsDao().database;
        StringBuilder sql = new StringBuilder("SELECT DISTINCT b.* FROM brands AS b JOIN brands_keywords AS k ON b.uid = k.brand_uid");
        // categoryCount drives both the number of category placeholders and the size of the bind
        // array. With categories null it is 0, and no category join is added.
        int categoryCount = categories == null ? 0 : categories.size();
        if (categories != null) {
            // An empty but non-null categories set yields IN (), which SQLite accepts and which
            // matches nothing, so no brand comes back.
            sql.append(" JOIN brands_categories AS c ON b.rowid = c.rowid WHERE k.keyword = ? AND c.category IN (");
            StringUtil.appendPlaceholders(sql, categoryCount);
            sql.append(") AND b.uid NOT IN (");
        } else {
            sql.append(" WHERE k.keyword = ? AND b.uid NOT IN (");
        }
        // An empty exclude yields NOT IN (), which is true for every row, so nothing is left out.
        StringUtil.appendPlaceholders(sql, exclude.size());
        sql.append(") ORDER BY b.mocha_rank LIMIT ?");
        // The keyword binds at 1, then the categories, then the excluded uids, the limit last.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), categoryCount + exclude.size() + 2);
        // Only the keyword is trimmed. Example: with two categories and one excluded uid, the
        // keyword binds at 1, the categories at 2 and 3, the uid at 4 and the limit at 5, matching
        // the 2 + 1 + 2 = 5 slots acquired.
        query.bindString(1, StringsKt.trim(keyword).toString());
        int bindIndex = 2;
        if (categories != null) {
            for (Object category : categories) {
                query.bindString(bindIndex++, (String) category);
            }
        }
        for (Object uid : exclude) {
            query.bindString(bindIndex++, (String) uid);
        }
        // bindIndex now points past the last uid, at the LIMIT placeholder. A maxResults of 0
        // returns no rows and so null, while a negative value means no limit in SQLite.
        query.bindLong(bindIndex, maxResults);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList brandEntities;
        try {
            // Indexes are resolved by name, so the column order of b.* does not matter. A missing
            // column throws here.
            int rowidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int shortNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
            int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int offerLabelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int mochaRankColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
            int rootDomainColumn = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
            int siteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "site");
            int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int iconsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icons");
            int searchTermsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_terms");
            int hashtagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
            int keywordsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            int searchUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
            int recommendableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recommendable");
            brandEntities = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // rowid, uid, type and the rank column are read without a null check.
                // recommendable becomes true for any nonzero value, and stays null when the column
                // is null.
                brandEntities.add(new BrandEntity(
                        cursor.getInt(rowidColumn),
                        cursor.getString(uidColumn),
                        cursor.getString(typeColumn),
                        cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn),
                        cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn),
                        cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn),
                        cursor.isNull(offerLabelColumn) ? null : cursor.getString(offerLabelColumn),
                        cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn),
                        cursor.getInt(mochaRankColumn),
                        cursor.isNull(rootDomainColumn) ? null : cursor.getString(rootDomainColumn),
                        cursor.isNull(siteColumn) ? null : cursor.getString(siteColumn),
                        cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn),
                        TypeConverters.splitStrings(cursor.isNull(iconsColumn) ? null : cursor.getString(iconsColumn)),
                        TypeConverters.splitStrings(cursor.isNull(searchTermsColumn) ? null : cursor.getString(searchTermsColumn)),
                        TypeConverters.splitStrings(cursor.isNull(hashtagsColumn) ? null : cursor.getString(hashtagsColumn)),
                        TypeConverters.splitStrings(cursor.isNull(keywordsColumn) ? null : cursor.getString(keywordsColumn)),
                        cursor.isNull(searchUrlColumn) ? null : cursor.getString(searchUrlColumn),
                        cursor.isNull(recommendableColumn) ? null : Boolean.valueOf(cursor.getInt(recommendableColumn) != 0)));
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            cursor.close();
            query.release();
        }
        MochaLinkWrapper linkFactory = (MochaLinkWrapper) secondary;
        ArrayList brands = new ArrayList(brandEntities.size());
        for (Object entity : brandEntities) {
            if (linkFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                throw null;
            }
            brands.add(((BrandEntity) entity).toBrand(linkFactory));
        }
        // An empty result gives null rather than an empty list, so callers must check for null.
        return brands.isEmpty() ? null : brands;
    }
}
