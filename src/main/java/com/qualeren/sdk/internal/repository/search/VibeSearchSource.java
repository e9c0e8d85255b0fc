/*
 * Finds vibes of the query's type for the search pipeline, or returns null. Work happens only when
 * a vibe type is set, the terms are non-empty and their joined length reaches the channel's
 * minimum. If client config enables the channel, a weighted full-text spec goes to the mapper and
 * its results are filtered by type. Otherwise the raw text is matched with SQL LIKE against vibe
 * names, optionally restricted to categories, and rows become entities and then Vibe objects. The
 * LIKE path returns null for zero rows, while the full-text path can return an empty list.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.ComponentHolder;

import android.database.Cursor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot;
import com.qualeren.sdk.internal.framework.data.MinQueryLengthSetting;
import com.qualeren.sdk.internal.framework.data.ResultLimitSetting;
import com.qualeren.sdk.internal.framework.database.VibeDao;
import com.qualeren.sdk.internal.framework.database.VibeEntity;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import spec.SearchQuerySpec;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class VibeSearchSource implements RawSearchRunner {
    /**
     * Runs the full-text path through queryFts; the constructor fills its database proxy, SQL
     * database and Moshi from the framework component.
     */
    public final VibeResultMapper searchRunner;
    /**
     * Client configuration source; each setting lookup in search calls requireClientConfig again.
     */
    public final ClientConfigHolder searchSettings;
    /**
     * Pairs the database proxy with Moshi for the LIKE path: the proxy supplies the vibe DAO and
     * Moshi converts entities to vibes.
     */
    public final SearchProxyMoshi localSearch;

    /**
     * ComponentHolder.framework must be set before construction, or an uninitialized-property
     * exception is thrown.
     */
    public VibeSearchSource() {
        VibeResultMapper vibeResultMapperImpl = new VibeResultMapper();
        FrameworkComponent frameworkComponent = ComponentHolder.framework;
        if (frameworkComponent == null) {
            // This Kotlin intrinsic always throws, so the throw null below it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        vibeResultMapperImpl.databaseProvider = frameworkComponent.databaseProxy;
        vibeResultMapperImpl.sqlDatabase = (SqlDatabase) frameworkComponent.sqlTypesProvider.get();
        QuickLinkUrlBuilder linkBuilder = (QuickLinkUrlBuilder) frameworkComponent.linkResolverProvider.get();
        vibeResultMapperImpl.moshi = frameworkComponent.moshi;
        ClientConfigHolder configHolder = (ClientConfigHolder) frameworkComponent.dataSourceProvider.get();
        this.searchRunner = vibeResultMapperImpl;
        // The component is read and checked again, with the same exception if it is unset.
        FrameworkComponent frameworkComponent2 = ComponentHolder.framework;
        if (frameworkComponent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        this.searchSettings = frameworkComponent2.getDataSource();
        this.localSearch = new SearchProxyMoshi(frameworkComponent2.databaseProxy, frameworkComponent2.moshi);
    }

    @Override
    public final List search(RawSearchQuery query) {
        // A null query fails here with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(query, "query");
        Set terms = query.terms;
        SearchChannel channel = query.searchChannel;
        Vibe.Type vibeType = query.searchVibe;
        // Without a vibe type the method returns null, which the executor treats as no results.
        if (vibeType != null) {
            Collection termCollection = (Collection) terms;
            if (!termCollection.isEmpty()) {
                // the joined terms must reach the channel's minimum query length
                int length = CollectionsKt.joinToString((Iterable) terms, ", ", "", "", -1, "...", null).length();
                ClientConfigHolder settings = this.searchSettings;
                ClientConfigSnapshot config = settings.requireClientConfig();
                Intrinsics.checkNotNullParameter(channel, "channel");
                Integer minLength = (Integer) config.resolveForChannel(channel, MinQueryLengthSetting.INSTANCE);
                // A channel without a minimum-length setting falls back to 3.
                if (length >= (minLength != null ? minLength.intValue() : 3)) {
                    // The channel flag chooses the path: enabled runs the full-text spec, disabled
                    // runs the LIKE query below.
                    boolean ftsEnabled = settings.requireClientConfig().isChannelEnabled(channel);
                    // Result limit used when the channel has no limit setting; both paths fall
                    // back to it.
                    int limit = 30;
                    ResultLimitSetting limitSetting = ResultLimitSetting.INSTANCE;
                    if (ftsEnabled) {
                        Double weight = 1.0;
                        // Name and keywords columns get equal weight 1.0; linkedMapOf keeps this
                        // column order.
                        LinkedHashMap columnWeights = MapsKt.linkedMapOf(new Pair("name", weight), new Pair("keywords", weight));
                        String[] columns = {"uid", "type", "created_at", "thumbnail", "featured", "creatives", "mocha_rank"};
                        // The vibes weight and skew of the channel's rank penalty fill the spec's
                        // sixth and seventh arguments, each looked up again through
                        // requireClientConfig.
                        Double scoreThreshold = settings.requireClientConfig().getRankPenalty(channel).vibes.weight;
                        Integer resultCap = settings.requireClientConfig().getRankPenalty(channel).vibes.skew;
                        List keywordColumns = CollectionsKt.listOf("keywords");
                        // Only sticker searches pass the keywords column list as the spec's last
                        // argument; other types pass null.
                        List stickerColumns = vibeType == Vibe.Type.STICKER ? keywordColumns : null;
                        SearchQuerySpec ftsQuery = new SearchQuerySpec("vibes", "vibes_fts", "vibes_categories", columnWeights, columns, scoreThreshold, resultCap, stickerColumns);
                        Set categories = query.searchCategories;
                        Integer configuredLimit = (Integer) settings.requireClientConfig().resolveForChannel(channel, limitSetting);
                        Integer resultLimit = configuredLimit != null ? configuredLimit.intValue() : limit;
                        // Terms, the possibly null category set and the limit go to queryFts; the
                        // limit is applied there, before the type filter below.
                        Iterable found = (Iterable) this.searchRunner.queryFts(ftsQuery, termCollection, categories, resultLimit, null);
                        ArrayList matching = new ArrayList<>();
                        // Items of other types are dropped, so the list can be shorter than the
                        // limit or empty; an empty list is returned as is, not replaced by null.
                        for (Object item : found) {
                            if (((Vibe) item).getType() == vibeType) {
                                matching.add(item);
                            }
                        }
                        return matching;
                    }
                    // The LIKE path matches the raw query text rather than the parsed terms.
                    String text = query.text;
                    Set categories = query.searchCategories;
                    Integer configuredLimit = (Integer) settings.requireClientConfig().resolveForChannel(channel, limitSetting);
                    if (configuredLimit != null) {
                        limit = configuredLimit;
                    }
                    SearchProxyMoshi proxy = this.localSearch;
                    Intrinsics.checkNotNullParameter(text, "text");
                    VibeDao vibeDao = proxy.proxy.getDatabase().vibeDao();
                    // Stored type values are compared with vibeType.toString(), and the list holds
                    // exactly this one entry.
                    List types = CollectionsKt.listOf(vibeType.toString());
                    ArrayList entities;
                    // A null category set skips the categories join; any non-null set, even an
                    // empty one, takes the join branch.
                    if (categories == null) {
                        // The SQL declares backslash as the LIKE escape character, so the pattern
                        // built here is matched under that rule.
                        String pattern = ImageUrlUtils.toLikePattern(text, true);
                        RoomDatabase database = vibeDao.database;
                        StringBuilder builder = new StringBuilder("SELECT DISTINCT v.* FROM vibes AS v WHERE v.name LIKE ? ESCAPE '\\' AND v.type IN (");
                        int typeCount = types.size();
                        StringUtil.appendPlaceholders(builder, typeCount);
                        String sql = builder.append(") LIMIT ").append("?").toString();
                        // Parameter slots: 1 is the pattern, 2 up to typeCount+1 the types, and
                        // the limit comes last; with one type that is 1 pattern, 2 type, 3 limit,
                        // so limitIndex is 3 and is also the argument count given to acquire.
                        int limitIndex = typeCount + 2;
                        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, limitIndex);
                        statement.bindString(1, pattern);
                        int index = 2;
                        for (String type : (List<String>) types) {
                            statement.bindString(index, type);
                            index++;
                        }
                        statement.bindLong(limitIndex, limit);
                        // Room throws here if the call comes from a coroutine context inherited
                        // from a suspending transaction without being inside that transaction.
                        database.assertNotSuspendingTransaction();
                        // Blocking query with no cursor copy and no cancellation signal; it runs
                        // on the calling thread.
                        Cursor cursor = DBUtil.query(database, statement, false, null);
                        try {
                            // Each lookup throws if the result set lacks that column, before any
                            // row is read.
                            int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                            int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                            int rankColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                            int featuredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
                            int creativesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creatives");
                            int keywordsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                            entities = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                int rowId = cursor.getInt(rowIdColumn);
                                String uid = cursor.getString(uidColumn);
                                String type = cursor.getString(typeColumn);
                                long createdAt = cursor.getLong(createdAtColumn);
                                // Name, thumbnail, featured, creatives and keywords may be SQL
                                // NULL and are read with isNull checks; the other columns are read
                                // directly.
                                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                                String thumbnail = cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn);
                                int rank = cursor.getInt(rankColumn);
                                Integer featuredValue;
                                if (cursor.isNull(featuredColumn)) {
                                    featuredValue = null;
                                } else {
                                    featuredValue = cursor.getInt(featuredColumn);
                                }
                                // Featured maps 0 to false, any other integer to true, and NULL to
                                // null.
                                Boolean featured = featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0);
                                String creatives = cursor.isNull(creativesColumn) ? null : cursor.getString(creativesColumn);
                                String keywords = cursor.isNull(keywordsColumn) ? null : cursor.getString(keywordsColumn);
                                entities.add(new VibeEntity(rowId, uid, type, createdAt, name, thumbnail, rank, featured, creatives, keywords));
                            }
                        } finally {
                            // Closing the cursor and releasing the statement back to Room's pool
                            // happen even when a column lookup or row read throws.
                            cursor.close();
                            statement.release();
                        }
                    } else {
                        String pattern = ImageUrlUtils.toLikePattern(text, true);
                        RoomDatabase database = vibeDao.database;
                        // Same query joined on rowid to the categories table; category
                        // placeholders come before type placeholders, matching the binding order
                        // below.
                        StringBuilder builder = new StringBuilder("SELECT DISTINCT v.* FROM vibes AS v JOIN vibes_categories AS c ON v.rowid = c.rowid WHERE v.name LIKE ? ESCAPE '\\' AND c.category IN (");
                        int categoryCount = categories.size();
                        StringUtil.appendPlaceholders(builder, categoryCount);
                        builder.append(") AND v.type IN (");
                        int typeCount = types.size();
                        StringUtil.appendPlaceholders(builder, typeCount);
                        String sql = builder.append(") LIMIT ").append("?").toString();
                        // With two categories and one type: pattern 1, categories 2 and 3,
                        // typeIndex = 2 + 2 = 4, limitIndex = 1 + 4 = 5, which is also the
                        // argument count given to acquire.
                        int typeIndex = categoryCount + 2;
                        int limitIndex = typeCount + typeIndex;
                        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, limitIndex);
                        statement.bindString(1, pattern);
                        int index = 2;
                        for (String category : (Set<String>) categories) {
                            statement.bindString(index, category);
                            index++;
                        }
                        for (String type : (List<String>) types) {
                            // typeIndex advances here, but limitIndex was fixed from its starting
                            // value, so the limit still lands in the last slot.
                            statement.bindString(typeIndex, type);
                            typeIndex++;
                        }
                        statement.bindLong(limitIndex, limit);
                        database.assertNotSuspendingTransaction();
                        Cursor cursor = DBUtil.query(database, statement, false, null);
                        try {
                            int rowIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                            int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                            int rankColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                            int featuredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
                            int creativesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creatives");
                            int keywordsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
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
                    // Presized to the entity count; each entity becomes a Vibe using the proxy's
                    // Moshi instance.
                    ArrayList vibes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
                    Iterator iterator = entities.iterator();
                    while (iterator.hasNext()) {
                        vibes.add(((VibeEntity) iterator.next()).toVibe(proxy.moshi));
                    }
                    // Zero rows fall through to return null rather than an empty list.
                    if (!vibes.isEmpty()) {
                        return vibes;
                    }
                }
            }
        }
        // Reached by every early exit and by an empty LIKE result.
        return null;
    }
}
