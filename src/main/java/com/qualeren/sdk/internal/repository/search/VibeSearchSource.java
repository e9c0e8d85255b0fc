package com.qualeren.sdk.internal.repository.search;

import bindings.ViewBindings;

import android.database.Cursor;

import collections.Iterables;
import collections.Joining;
import collections.Maps;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.internal.LikePatterns;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot;
import com.qualeren.sdk.internal.framework.data.MinQueryLengthSetting;
import com.qualeren.sdk.internal.framework.data.ResultLimitSetting;
import com.qualeren.sdk.internal.framework.database.VibeDao;
import com.qualeren.sdk.internal.framework.database.VibeEntity;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;

import cursors.CursorColumns;

import fts.FtsQuery;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import lists.ListHelpers;

import roomdb.BoundQuery;
import roomdb.Database;

import sqlstrings.PlaceholderUtil;

import text.StringBuilders;

import util.DbUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Search runner that returns vibes of the query's vibe type. It uses the FTS query when the
 * channel enables FTS, and otherwise a LIKE match on the vibe name.
 */
public final class VibeSearchSource implements RawSearchRunner {
    public final VibeResultMapperImpl searchRunner;
    public final ClientConfigHolder searchSettings;
    public final SearchProxyMoshi localSearch;

    /**
     * ViewBindings.framework must be set before construction, or an uninitialized-property
     * exception is thrown.
     */
    public VibeSearchSource() {
        VibeResultMapperImpl vibeResultMapperImpl = new VibeResultMapperImpl();
        FrameworkComponent frameworkComponent = ViewBindings.framework;
        if (frameworkComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        vibeResultMapperImpl.databaseProxy = frameworkComponent.databaseProxy;
        vibeResultMapperImpl.sqlDatabase = (SqlDatabase) frameworkComponent.sqlTypesProvider.get();
        QuickLinkUrlBuilder linkBuilder = (QuickLinkUrlBuilder) frameworkComponent.linkResolverProvider.get();
        vibeResultMapperImpl.moshi = frameworkComponent.moshi;
        ClientConfigHolder configHolder = (ClientConfigHolder) frameworkComponent.clientConfigProvider.get();
        this.searchRunner = vibeResultMapperImpl;
        FrameworkComponent frameworkComponent2 = ViewBindings.framework;
        if (frameworkComponent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        this.searchSettings = frameworkComponent2.getDataSource();
        this.localSearch = new SearchProxyMoshi(frameworkComponent2.databaseProxy, frameworkComponent2.moshi);
    }

    @Override
    public final List search(RawSearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Set terms = query.terms;
        SearchChannel channel = query.channel;
        Vibe.Type vibeType = query.vibeType;
        if (vibeType != null) {
            Collection termCollection = (Collection) terms;
            if (!termCollection.isEmpty()) {
                // the joined terms must reach the channel's minimum query length
                int length = Joining.joinToString((Iterable) terms, null, null, null, null, 63).length();
                ClientConfigHolder settings = this.searchSettings;
                ClientConfigSnapshot config = settings.getConfig();
                Intrinsics.checkNotNullParameter(channel, "channel");
                Integer minLength = (Integer) config.getSetting(channel, MinQueryLengthSetting.INSTANCE);
                // With no MinQueryLength setting for the channel the minimum is 3, so a single
                // term "hi" (length 2) yields null.
                if (length >= (minLength != null ? minLength.intValue() : 3)) {
                    boolean ftsEnabled = settings.getConfig().isFtsEnabled(channel);
                    // Default row limit when the channel has no ResultLimit setting.
                    int limit = 30;
                    ResultLimitSetting limitSetting = ResultLimitSetting.INSTANCE;
                    if (ftsEnabled) {
                        Double weight = 1.0;
                        // Name and keywords weigh the same. The linked map keeps the column order
                        // as listed.
                        LinkedHashMap columnWeights = Maps.linkedMapOf(new Pair("name", weight), new Pair("keywords", weight));
                        String[] columns = {"uid", "type", "created_at", "thumbnail", "featured", "creatives", "mocha_rank"};
                        Double scoreThreshold = settings.getConfig().getChannelConfig(channel).searchConfig.scoreThreshold;
                        Integer resultCap = settings.getConfig().getChannelConfig(channel).searchConfig.resultCap;
                        List keywordColumns = ListHelpers.listOf("keywords");
                        // Only stickers pass the keyword column list. Every other type passes
                        // null.
                        List stickerColumns = vibeType == Vibe.Type.STICKER ? keywordColumns : null;
                        FtsQuery ftsQuery = new FtsQuery("vibes", "vibes_fts", "vibes_categories", columnWeights, columns, scoreThreshold, resultCap, stickerColumns);
                        Set categories = query.categories;
                        Integer configuredLimit = (Integer) settings.getConfig().getSetting(channel, limitSetting);
                        Integer resultLimit = configuredLimit != null ? configuredLimit.intValue() : limit;
                        // The type is not part of the FTS query. Filtering happens below, in
                        // memory, on whatever ftsSearch returned.
                        Iterable found = (Iterable) this.searchRunner.ftsSearch(ftsQuery, termCollection, categories, resultLimit, null);
                        ArrayList matching = new ArrayList<>();
                        for (Object item : found) {
                            if (((Vibe) item).getType() == vibeType) {
                                matching.add(item);
                            }
                        }
                        // An empty list is returned here as is, unlike the LIKE path, which turns
                        // empty into null.
                        return matching;
                    }
                    // The fallback matches on the raw query text, not on the parsed terms.
                    String text = query.text;
                    Set categories = query.categories;
                    Integer configuredLimit = (Integer) settings.getConfig().getSetting(channel, limitSetting);
                    if (configuredLimit != null) {
                        limit = configuredLimit;
                    }
                    SearchProxyMoshi proxy = this.localSearch;
                    Intrinsics.checkNotNullParameter(text, "text");
                    VibeDao vibeDao = proxy.databaseProxy.getDatabase().vibeDao();
                    // Always a single type, taken from vibeType's toString.
                    List types = ListHelpers.listOf(vibeType.toString());
                    ArrayList entities;
                    // Only null skips the category join. A non-null but empty set still takes the
                    // join branch.
                    if (categories == null) {
                        String pattern = LikePatterns.likePattern(text, true);
                        Database database = vibeDao.database;
                        // The Java literal '\\' is one backslash in SQL, which becomes the LIKE
                        // escape character.
                        StringBuilder builder = StringBuilders.newStringBuilder("SELECT DISTINCT v.* FROM vibes AS v WHERE v.name LIKE ? ESCAPE '\\' AND v.type IN (");
                        int typeCount = types.size();
                        PlaceholderUtil.appendPlaceholders(builder, typeCount);
                        String sql = builder.append(") LIMIT ").append("?").toString();
                        // Parameter layout is the pattern at 1, the types from 2 to typeCount+1,
                        // and the limit last. With one type the limit is index 3, which is also
                        // the argument count passed to acquire.
                        int limitIndex = typeCount + 2;
                        BoundQuery statement = BoundQuery.acquire(limitIndex, sql);
                        statement.bindString(1, pattern);
                        int index = 2;
                        for (String type : (List<String>) types) {
                            statement.bindString(index, type);
                            index++;
                        }
                        statement.bindLong(limitIndex, limit);
                        database.assertNotSuspendingTransaction();
                        Cursor cursor = DbUtil.query(database, statement, false);
                        try {
                            // Every listed column must be in the result row, since
                            // getColumnIndexOrThrow throws when one is missing, rowid included.
                            int rowIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "rowid");
                            int uidColumn = CursorColumns.getColumnIndexOrThrow(cursor, "uid");
                            int typeColumn = CursorColumns.getColumnIndexOrThrow(cursor, "type");
                            int createdAtColumn = CursorColumns.getColumnIndexOrThrow(cursor, "created_at");
                            int nameColumn = CursorColumns.getColumnIndexOrThrow(cursor, "name");
                            int thumbnailColumn = CursorColumns.getColumnIndexOrThrow(cursor, "thumbnail");
                            int rankColumn = CursorColumns.getColumnIndexOrThrow(cursor, "mocha_rank");
                            int featuredColumn = CursorColumns.getColumnIndexOrThrow(cursor, "featured");
                            int creativesColumn = CursorColumns.getColumnIndexOrThrow(cursor, "creatives");
                            int keywordsColumn = CursorColumns.getColumnIndexOrThrow(cursor, "keywords");
                            entities = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                int rowId = cursor.getInt(rowIdColumn);
                                String uid = cursor.getString(uidColumn);
                                String type = cursor.getString(typeColumn);
                                long createdAt = cursor.getLong(createdAtColumn);
                                // name, thumbnail, featured, creatives and keywords may be NULL.
                                // uid, type, created_at and mocha_rank are read without a null
                                // check.
                                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                                String thumbnail = cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn);
                                int rank = cursor.getInt(rankColumn);
                                Integer featuredValue;
                                if (cursor.isNull(featuredColumn)) {
                                    featuredValue = null;
                                } else {
                                    featuredValue = cursor.getInt(featuredColumn);
                                }
                                // featured is stored as an integer. Any nonzero value is true, and
                                // NULL stays null.
                                Boolean featured = featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0);
                                String creatives = cursor.isNull(creativesColumn) ? null : cursor.getString(creativesColumn);
                                String keywords = cursor.isNull(keywordsColumn) ? null : cursor.getString(keywordsColumn);
                                entities.add(new VibeEntity(rowId, uid, type, createdAt, name, thumbnail, rank, featured, creatives, keywords));
                            }
                        } finally {
                            // The cursor is closed and the statement released even when a column
                            // lookup or row read throws.
                            cursor.close();
                            statement.release();
                        }
                    } else {
                        String pattern = LikePatterns.likePattern(text, true);
                        Database database = vibeDao.database;
                        // DISTINCT collapses a vibe that joins to several matching categories into
                        // one row.
                        StringBuilder builder = StringBuilders.newStringBuilder("SELECT DISTINCT v.* FROM vibes AS v JOIN vibes_categories AS c ON v.rowid = c.rowid WHERE v.name LIKE ? ESCAPE '\\' AND c.category IN (");
                        int categoryCount = categories.size();
                        PlaceholderUtil.appendPlaceholders(builder, categoryCount);
                        builder.append(") AND v.type IN (");
                        int typeCount = types.size();
                        PlaceholderUtil.appendPlaceholders(builder, typeCount);
                        String sql = builder.append(") LIMIT ").append("?").toString();
                        // Layout is the pattern at 1, the categories from 2, the types from
                        // categoryCount+2, and the limit last. With 2 categories and 1 type, the
                        // type is at 4 and the limit at 5.
                        int typeIndex = categoryCount + 2;
                        int limitIndex = typeCount + typeIndex;
                        BoundQuery statement = BoundQuery.acquire(limitIndex, sql);
                        statement.bindString(1, pattern);
                        int index = 2;
                        // The set's iteration order does not matter, because the values only fill
                        // an IN list. The count must equal the placeholders appended.
                        for (String category : (Set<String>) categories) {
                            statement.bindString(index, category);
                            index++;
                        }
                        for (String type : (List<String>) types) {
                            statement.bindString(typeIndex, type);
                            typeIndex++;
                        }
                        statement.bindLong(limitIndex, limit);
                        database.assertNotSuspendingTransaction();
                        Cursor cursor = DbUtil.query(database, statement, false);
                        try {
                            int rowIdColumn = CursorColumns.getColumnIndexOrThrow(cursor, "rowid");
                            int uidColumn = CursorColumns.getColumnIndexOrThrow(cursor, "uid");
                            int typeColumn = CursorColumns.getColumnIndexOrThrow(cursor, "type");
                            int createdAtColumn = CursorColumns.getColumnIndexOrThrow(cursor, "created_at");
                            int nameColumn = CursorColumns.getColumnIndexOrThrow(cursor, "name");
                            int thumbnailColumn = CursorColumns.getColumnIndexOrThrow(cursor, "thumbnail");
                            int rankColumn = CursorColumns.getColumnIndexOrThrow(cursor, "mocha_rank");
                            int featuredColumn = CursorColumns.getColumnIndexOrThrow(cursor, "featured");
                            int creativesColumn = CursorColumns.getColumnIndexOrThrow(cursor, "creatives");
                            int keywordsColumn = CursorColumns.getColumnIndexOrThrow(cursor, "keywords");
                            entities = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                int rowId = cursor.getInt(rowIdColumn);
                                String uid = cursor.getString(uidColumn);
                                String type = cursor.getString(typeColumn);
                                long createdAt = cursor.getLong(createdAtColumn);
                                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                                String thumbnail = cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn);
                                int rank = cursor.getInt(rankColumn);
                                Integer featuredValue;
                                if (cursor.isNull(featuredColumn)) {
                                    featuredValue = null;
                                } else {
                                    featuredValue = cursor.getInt(featuredColumn);
                                }
                                Boolean featured = featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0);
                                String creatives = cursor.isNull(creativesColumn) ? null : cursor.getString(creativesColumn);
                                String keywords = cursor.isNull(keywordsColumn) ? null : cursor.getString(keywordsColumn);
                                entities.add(new VibeEntity(rowId, uid, type, createdAt, name, thumbnail, rank, featured, creatives, keywords));
                            }
                        } finally {
                            cursor.close();
                            statement.release();
                        }
                    }
                    // Entities are mapped to Vibe in cursor order, using the proxy's Moshi
                    // instance.
                    ArrayList vibes = new ArrayList<>(Iterables.collectionSizeOrDefault(entities, 10));
                    Iterator iterator = entities.iterator();
                    while (iterator.hasNext()) {
                        vibes.add(((VibeEntity) iterator.next()).toVibe(proxy.moshi));
                    }
                    // An empty LIKE result falls through to return null.
                    if (!vibes.isEmpty()) {
                        return vibes;
                    }
                }
            }
        }
        return null;
    }
}
