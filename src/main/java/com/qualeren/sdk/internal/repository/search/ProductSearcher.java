/*
 * Answers a product search for a RawSearchQuery. It first tries a keyword lookup. If that yields
 * null, it runs either a weighted full-text query or a LIKE scan on short names, chosen by the
 * client config for the query's channel. Thresholds, limits, weights and penalties are read from a
 * fresh client config snapshot at each decision, with built-in defaults for several of them when a
 * channel sets none. When the result list is shorter than the configured minimum, it may be topped
 * up with default products from the same keyword searcher, excluding uids already present. The
 * constructor pulls every collaborator from the global framework component, so that component must
 * be set first.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.ComponentHolder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import spec.SearchQuerySpec;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.sdk.Product;
import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.internal.DefaultSearchValues;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.api.response.ApiProductScore;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot;
import com.qualeren.sdk.internal.framework.data.SearchEnabledGetter;
import com.qualeren.sdk.internal.framework.data.SearchFallbackGetter;
import com.qualeren.sdk.internal.framework.data.SearchMaxResultsGetter;
import com.qualeren.sdk.internal.framework.data.SearchRankWeightGetter;
import com.qualeren.sdk.internal.framework.database.DatabaseAccessor;
import com.qualeren.sdk.internal.framework.database.ProductEntity;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.database.Database_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ProductSearcher implements RawSearchRunner {
    /**
     * Keyword searcher used for the first lookup and again for the default-product top-up, so both
     * steps share its database and link factory.
     */
    public final ProductKeywordSearcher cache;
    /**
     * Full-text mapper, used only when the keyword lookup returns null and the channel is enabled.
     */
    public final SearchResultMapper dbSearcher;
    /**
     * Source of the per-channel client config; requireClientConfig is called afresh at each
     * decision in search rather than once per call.
     */
    public final ClientConfigHolder dataStore;
    /**
     * Supplies the products DAO and the link factory for the LIKE-based path taken when the
     * channel is not enabled.
     */
    public final SearchDepsAlt productDao;

    public ProductSearcher() {
        ProductKeywordSearcher holder = new ProductKeywordSearcher();
        FrameworkComponent framework = ComponentHolder.framework;
        // ComponentHolder.framework must be initialized before any ProductSearcher is built,
        // otherwise this throws UninitializedPropertyAccessException; the same check repeats
        // before each later read of the field.
        if (framework == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        holder.databaseProvider = framework.databaseProxy;
        holder.linkFactory = framework.createLinksManager();
        this.cache = holder;
        // The mapper gets the same database proxy as the keyword searcher, SQL types from the
        // framework's provider and its own links manager from createLinksManager.
        SearchResultMapper mapper = new SearchResultMapper(1);
        FrameworkComponent framework2 = ComponentHolder.framework;
        if (framework2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        mapper.databaseProvider = framework2.databaseProxy;
        mapper.sqlDatabase = (SqlDatabase) framework2.sqlTypesProvider.get();
        ClientConfigHolder configHolder = (ClientConfigHolder) framework2.dataSourceProvider.get();
        mapper.linkFactory = framework2.createLinksManager();
        this.dbSearcher = mapper;
        FrameworkComponent framework3 = ComponentHolder.framework;
        if (framework3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        this.dataStore = framework3.clientConfigLoader();
        this.productDao = (SearchDepsAlt) framework3.ftsDatabaseProvider.get();
    }

    /**
     * Returns null when product search is off, the query has no terms, or the joined terms are too
     * short; otherwise returns a list of Product, possibly extended with default products.
     */
    @Override
    public final List search(RawSearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        String text = query.text;
        Set categories = query.searchCategories;
        Set terms = query.terms;
        SearchChannel channel = query.searchChannel;
        if (query.searchProducts) {
            Collection collection = (Collection) terms;
            if (!collection.isEmpty()) {
                // Length of the terms joined with ", " and a limit of -1, so nothing is truncated;
                // e.g. {"red", "shoe"} gives "red, shoe" of length 9, whatever the set's iteration
                // order.
                int length = CollectionsKt.joinToString((Iterable) terms, ", ", "", "", -1, "...", null).length();
                ClientConfigHolder dao = this.dataStore;
                ClientConfigSnapshot snapshot = dao.requireClientConfig();
                Intrinsics.checkNotNullParameter(channel, "channel");
                Integer minLength = (Integer) snapshot.resolveForChannel(channel, SearchMaxResultsGetter.INSTANCE);
                // Length gate against the channel value read through SearchMaxResultsGetter, or 4
                // when unset: "red, shoe" (9) passes, while a lone "tv" (2) falls through to
                // return null.
                if (length >= (minLength != null ? minLength.intValue() : 4)) {
                    // The keyword lookup is capped by the channel's max results and excludes no
                    // uids.
                    int limit = dao.requireClientConfig().getMaxResults(channel);
                    Set excluded = SetsKt.emptySet();
                    ProductKeywordSearcher holder = this.cache;
                    List result = holder.queryProductsByKeyword(text, categories, limit, excluded);
                    // Only a null from the keyword searcher triggers the database fallbacks; an
                    // empty list skips straight to the top-up check below.
                    if (result == null) {
                        // An enabled channel selects the weighted full-text query; otherwise a
                        // plain LIKE match on short_name is run.
                        if (dao.requireClientConfig().isChannelEnabled(channel)) {
                            Double one = 1.0;
                            // Field weights come from the channel's score, or DEFAULT_SCORE when
                            // none is configured; short_name and sector are fixed at 1.0
                            // regardless.
                            ApiProductScore score = (ApiProductScore) dao.requireClientConfig()
                                    .resolveForChannel(channel, SearchEnabledGetter.INSTANCE);
                            if (score == null) {
                                score = DefaultSearchValues.DEFAULT_SCORE;
                            }
                            Double nameWeight = score.getName();
                            Pair name = new Pair("name", nameWeight);
                            Pair shortName = new Pair("short_name", one);
                            Pair sector = new Pair("sector", one);
                            Double rootDomainWeight = score.getRootDomain();
                            Pair rootDomain = new Pair("root_domain", rootDomainWeight);
                            Double keywordsWeight = score.getKeywords();
                            // linkedMapOf keeps insertion order, so the spec receives the fields
                            // as name, short_name, sector, root_domain, keywords.
                            LinkedHashMap weights = MapsKt.linkedMapOf(name, shortName, sector, rootDomain,
                                    new Pair("keywords", keywordsWeight));
                            // Extra columns handed to the query spec alongside the weighted
                            // fields.
                            String[] columns = {"uid", "price", "link", "offer_label", "site", "thumbnail", "logo"};
                            // Rank penalty weight and skew for products on this channel, each read
                            // through its own getRankPenalty call.
                            Double penaltyWeight = dao.requireClientConfig().getRankPenalty(channel).products.weight;
                            Integer penaltyLimit = dao.requireClientConfig().getRankPenalty(channel).products.skew;
                            SearchQuerySpec querySpec = new SearchQuerySpec("products", "products_fts",
                                    "products_categories", weights, columns, penaltyWeight, penaltyLimit, null);
                            Set field = query.searchCategories;
                            // The full-text result count is capped by the getMinSuggestionLength
                            // value, the same value the top-up check compares against.
                            Integer maxResults = dao.requireClientConfig().getMinSuggestionLength(channel);
                            ApiClientConfig.SearchConfig.MinThresholds existing = (ApiClientConfig.SearchConfig.MinThresholds) dao
                                    .requireClientConfig().resolveForChannel(channel, SearchFallbackGetter.INSTANCE);
                            // Minimum score is the product entry of the channel's fallback
                            // thresholds, or of DEFAULT_THRESHOLDS when none is configured.
                            Double minScore = (existing == null ? DefaultSearchValues.DEFAULT_THRESHOLDS : existing).product;
                            // The terms set, not the raw text, feeds the full-text query, together
                            // with the category filter from the query.
                            result = this.dbSearcher.queryFts(querySpec, collection, field, maxResults, minScore);
                        } else {
                            // The LIKE path uses the raw query text and the same
                            // getMinSuggestionLength value as its row limit.
                            int maxResults = dao.requireClientConfig().getMinSuggestionLength(channel);
                            SearchDepsAlt deps = this.productDao;
                            deps.getClass();
                            DatabaseAccessor accessor = deps.proxy.getDatabase().productsDao();
                            ArrayList rows;
                            // A null category set means no category filter, so products are
                            // queried alone; otherwise they are joined to products_categories on
                            // rowid.
                            if (categories == null) {
                                // The pattern is built from the raw text; the SQL declares
                                // backslash as the LIKE escape character.
                                String pattern = ImageUrlUtils.toLikePattern(text, true);
                                accessor.getClass();
                                // Two bind slots: 1 is the pattern, 2 the row limit. The statement
                                // comes from Room's pool, and the finally block hands it back
                                // through release.
                                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                                        "SELECT DISTINCT p.* FROM products AS p WHERE p.short_name LIKE ? ESCAPE '\\' LIMIT ?", 2);
                                statement.bindString(1, pattern);
                                statement.bindLong(2, maxResults);
                                RoomDatabase db = (Database_Impl) accessor.database;
                                // Room's guard against running this blocking query inside a
                                // suspending transaction on the current thread.
                                db.assertNotSuspendingTransaction();
                                Cursor cursor = DBUtil.query(db, statement, false, null);
                                try {
                                    // getColumnIndexOrThrow fails fast if the result lacks any
                                    // column the entity needs.
                                    int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                                    int idxUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                                    int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                                    int idxShort = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
                                    int idxSector = CursorUtil.getColumnIndexOrThrow(cursor, "sector");
                                    int idxPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                                    int idxLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                                    int idxOffer = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
                                    int idxRank = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                                    int idxDomain = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
                                    int idxSite = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                                    int idxThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                                    int idxLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
                                    int idxKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                                    // Presizes the list to the cursor's row count.
                                    int count = cursor.getCount();
                                    rows = new ArrayList<>(count);
                                    // rowid, uid and mocha_rank are read without a null check.
                                    // Every other text column maps SQL NULL to null, and keywords
                                    // is split into a list by TypeConverters.
                                    while (cursor.moveToNext()) {
                                        rows.add(new ProductEntity(
                                                cursor.getInt(idxId),
                                                cursor.getString(idxUid),
                                                cursor.isNull(idxName) ? null : cursor.getString(idxName),
                                                cursor.isNull(idxShort) ? null : cursor.getString(idxShort),
                                                cursor.isNull(idxSector) ? null : cursor.getString(idxSector),
                                                cursor.isNull(idxPrice) ? null : cursor.getString(idxPrice),
                                                cursor.isNull(idxLink) ? null : cursor.getString(idxLink),
                                                cursor.isNull(idxOffer) ? null : cursor.getString(idxOffer),
                                                cursor.getInt(idxRank),
                                                cursor.isNull(idxDomain) ? null : cursor.getString(idxDomain),
                                                cursor.isNull(idxSite) ? null : cursor.getString(idxSite),
                                                cursor.isNull(idxThumb) ? null : cursor.getString(idxThumb),
                                                cursor.isNull(idxLogo) ? null : cursor.getString(idxLogo),
                                                TypeConverters.splitStrings(
                                                        cursor.isNull(idxKeywords) ? null : cursor.getString(idxKeywords))
                                        ));
                                    }
                                } finally {
                                    // Closing the cursor and releasing the statement in finally
                                    // keeps both from leaking when reading a row throws.
                                    cursor.close();
                                    statement.release();
                                }
                            } else {
                                String pattern = ImageUrlUtils.toLikePattern(text, true);
                                RoomDatabase db = (Database_Impl) accessor.database;
                                // DISTINCT keeps a product once even when several of its
                                // categories match the filter.
                                StringBuilder builder = new StringBuilder("SELECT DISTINCT p.* FROM products AS p JOIN products_categories AS c ON p.rowid = c.rowid WHERE p.short_name LIKE ? ESCAPE '\\' AND c.category IN (");
                                int size = categories.size();
                                // Appends one comma-separated "?" per category, so the IN list
                                // matches the set size.
                                StringUtil.appendPlaceholders(builder, size);
                                String sql = builder.append(") LIMIT ").append("?").toString();
                                // Slots are the pattern, one per category, then the limit: with 3
                                // categories totalArgs is 5, with the pattern at 1, categories at
                                // 2 to 4 and the limit at 5.
                                int totalArgs = size + 2;
                                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, totalArgs);
                                statement.bindString(1, pattern);
                                int argIndex = 2;
                                for (String category : (Set<String>) categories) {
                                    statement.bindString(argIndex, category);
                                    argIndex++;
                                }
                                // The limit takes the last slot, after every category binding.
                                statement.bindLong(totalArgs, maxResults);
                                db.assertNotSuspendingTransaction();
                                Cursor cursor = DBUtil.query(db, statement, false, null);
                                try {
                                    int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                                    int idxUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                                    int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                                    int idxShort = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
                                    int idxSector = CursorUtil.getColumnIndexOrThrow(cursor, "sector");
                                    int idxPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                                    int idxLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                                    int idxOffer = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
                                    int idxRank = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                                    int idxDomain = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
                                    int idxSite = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                                    int idxThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                                    int idxLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
                                    int idxKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                                    int count = cursor.getCount();
                                    rows = new ArrayList<>(count);
                                    while (cursor.moveToNext()) {
                                        rows.add(new ProductEntity(
                                                cursor.getInt(idxId),
                                                cursor.getString(idxUid),
                                                cursor.isNull(idxName) ? null : cursor.getString(idxName),
                                                cursor.isNull(idxShort) ? null : cursor.getString(idxShort),
                                                cursor.isNull(idxSector) ? null : cursor.getString(idxSector),
                                                cursor.isNull(idxPrice) ? null : cursor.getString(idxPrice),
                                                cursor.isNull(idxLink) ? null : cursor.getString(idxLink),
                                                cursor.isNull(idxOffer) ? null : cursor.getString(idxOffer),
                                                cursor.getInt(idxRank),
                                                cursor.isNull(idxDomain) ? null : cursor.getString(idxDomain),
                                                cursor.isNull(idxSite) ? null : cursor.getString(idxSite),
                                                cursor.isNull(idxThumb) ? null : cursor.getString(idxThumb),
                                                cursor.isNull(idxLogo) ? null : cursor.getString(idxLogo),
                                                TypeConverters.splitStrings(
                                                        cursor.isNull(idxKeywords) ? null : cursor.getString(idxKeywords))
                                        ));
                                    }
                                } finally {
                                    cursor.close();
                                    statement.release();
                                }
                            }
                            // Entities become Product objects through the DAO holder's link
                            // factory, keeping the row order.
                            ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                            result = mapped;
                            Iterator iterator = rows.iterator();
                            while (iterator.hasNext()) {
                                mapped.add(((ProductEntity) iterator.next()).toProduct(deps.linkFactory));
                            }
                        }
                    }
                    // Top-up check. It runs when fewer results than the getMinSuggestionLength
                    // value were found, whichever path produced them.
                    if (result.size() < dao.requireClientConfig().getMinSuggestionLength(channel)) {
                        // Supplement flags come from the channel's config, or
                        // DEFAULT_RESULTS_CONFIG when none is set.
                        ApiClientConfig.SearchConfig.DefaultResultsConfig config = (ApiClientConfig.SearchConfig.DefaultResultsConfig) dao
                                .requireClientConfig().resolveForChannel(channel, SearchRankWeightGetter.INSTANCE);
                        if (config == null) {
                            config = DefaultSearchValues.DEFAULT_RESULTS_CONFIG;
                        }
                        // An empty list is supplemented only if supplementNoResults is set, and a
                        // non-empty one only if supplementResults is set.
                        if (result.isEmpty() && config.supplementNoResults || !((Collection) result).isEmpty() && config.supplementResults) {
                            // Top up with default products, skipping the ids already found
                            ArrayList combined = (ArrayList) CollectionsKt.toMutableList((Collection) result);
                            // Number of defaults wanted; e.g. a minimum of 5 with 2 found asks for
                            // 3.
                            int remaining = dao.requireClientConfig().getMinSuggestionLength(channel) - combined.size();
                            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
                            for (Product product : (ArrayList<Product>) combined) {
                                ids.add(product.getUid());
                            }
                            // Default products are looked up under the fixed keyword
                            // "_default_product" with the same categories, excluding the uids
                            // already in the list so none appear twice.
                            ArrayList defaults = holder.queryProductsByKeyword("_default_product", categories, remaining,
                                    CollectionsKt.toSet(ids));
                            // A null from the keyword searcher leaves the list as it was.
                            if (defaults != null) {
                                combined.addAll(defaults);
                            }
                            return combined;
                        }
                    }
                    // Returned unchanged when it already meets the minimum or supplementing is off
                    // for its case.
                    return result;
                }
            }
        }
        // Reached when product search is disabled, there are no terms, or the joined terms are
        // shorter than the threshold.
        return null;
    }
}
