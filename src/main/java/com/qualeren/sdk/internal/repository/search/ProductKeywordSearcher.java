package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.qualeren.sdk.internal.framework.database.DatabaseAccessor;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.ProductEntity;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The product search's keyword lookup over products_keywords (the product role that the shrinker
 * merged into app.adapter.TaggedHolder as its kind 17): products tagged with a keyword, best
 * mocha_rank first.
 */
public final class ProductKeywordSearcher {
    public DatabaseProvider databaseProvider;
    public MochaLinkWrapper linkFactory;

    /**
     * Looks up products for a keyword, optionally limited to a set of categories, skipping uids in
     * exclude. The provider and the link factory must be set beforehand, or the call throws. An
     * empty result is returned as null, not as an empty list.
     */
    public final ArrayList queryProductsByKeyword(String keyword, Set categories, int limit, Set exclude) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(exclude, "exclude");
        DatabaseProvider proxy = this.databaseProvider;
        if (proxy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxy");
            throw null;
        }
        DatabaseAccessor dao = proxy.getDatabase().productsDao();
        // The keyword is trimmed before binding, so " shoes " and "shoes" match the same rows.
        String trimmedKeyword = StringsKt.trim((CharSequence) keyword).toString();
        RoomDatabase database = (Database_Impl) dao.database;
        RoomSQLiteQuery statement;
        if (categories == null) {
            // Bind order is: keyword at 1, then one placeholder per excluded uid, then the limit
            // last. With 3 excluded uids, argCount is 5 and the limit binds at 5.
            StringBuilder builder = new StringBuilder("SELECT DISTINCT p.* FROM products AS p JOIN products_keywords AS k ON p.uid = k.product_uid WHERE k.keyword = ? AND p.uid NOT IN (");
            int excludeCount = exclude.size();
            StringUtil.appendPlaceholders(builder, excludeCount);
            String sql = builder.append(") ORDER BY p.mocha_rank LIMIT ").append("?").toString();
            int argCount = excludeCount + 2;
            statement = RoomSQLiteQuery.acquire(sql, argCount);
            statement.bindString(1, trimmedKeyword);
            int argIndex = 2;
            for (String uid : (Set<String>) exclude) {
                statement.bindString(argIndex, uid);
                argIndex++;
            }
            statement.bindLong(argCount, limit);
        } else {
            StringBuilder builder = new StringBuilder("SELECT DISTINCT p.* FROM products AS p JOIN products_keywords AS k ON p.uid = k.product_uid JOIN products_categories AS c ON p.rowid = c.rowid WHERE k.keyword = ? AND c.category IN (");
            int categoryCount = categories.size();
            StringUtil.appendPlaceholders(builder, categoryCount);
            builder.append(") AND p.uid NOT IN (");
            int excludeCount = exclude.size();
            StringUtil.appendPlaceholders(builder, excludeCount);
            String sql = builder.append(") ORDER BY p.mocha_rank LIMIT ").append("?").toString();
            // Bind order is: keyword at 1, categories from 2, excluded uids after them, limit last.
            // With 2 categories and 3 excluded uids, excludes start at 4, argCount is 7 and the
            // limit binds at 7.
            int excludeIndex = categoryCount + 2;
            int argCount = excludeCount + excludeIndex;
            statement = RoomSQLiteQuery.acquire(sql, argCount);
            statement.bindString(1, trimmedKeyword);
            int categoryIndex = 2;
            for (String category : (Set<String>) categories) {
                statement.bindString(categoryIndex, category);
                categoryIndex++;
            }
            for (String uid : (Set<String>) exclude) {
                statement.bindString(excludeIndex, uid);
                excludeIndex++;
            }
            statement.bindLong(argCount, limit);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        ArrayList<ProductEntity> entities;
        try {
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
            int sectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sector");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int offerLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
            int rootDomainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
            int siteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "site");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                entities.add(new ProductEntity(
                        cursor.getInt(rowidIndex),
                        cursor.getString(uidIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex),
                        cursor.isNull(sectorIndex) ? null : cursor.getString(sectorIndex),
                        cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex),
                        cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex),
                        cursor.isNull(offerLabelIndex) ? null : cursor.getString(offerLabelIndex),
                        cursor.getInt(rankIndex),
                        cursor.isNull(rootDomainIndex) ? null : cursor.getString(rootDomainIndex),
                        cursor.isNull(siteIndex) ? null : cursor.getString(siteIndex),
                        cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex),
                        cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex),
                        // Keywords are stored as one column and split into an array.
                        TypeConverters.splitStrings(cursor.isNull(keywordsIndex) ? null : cursor.getString(keywordsIndex))));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        ArrayList products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (ProductEntity entity : entities) {
            MochaLinkWrapper linkFactory = this.linkFactory;
            // This check sits inside the loop, so a missing link factory only fails once at least
            // one row came back.
            if (linkFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                throw null;
            }
            products.add(entity.toProduct(linkFactory));
        }
        return products.isEmpty() ? null : products;
    }
}
