package com.qualeren.sdk.internal.repository.search;

import bindings.ViewBindings;

import android.database.Cursor;

import app.adapter.TaggedHolder;
import spec.SearchQuerySpec;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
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

/**
 * Searches products for a raw query: first a keyword lookup through the cache holder, then a
 * database search if that yields null, then a top-up with default products when too few come back.
 * Returns null when the query is not eligible.
 */
public final class ProductSearcher implements RawSearchRunner {
    public final TaggedHolder cache;
    public final SearchResultMapper dbSearcher;
    public final ClientConfigHolder dataStore;
    public final SearchDepsAlt productDao;

    public ProductSearcher() {
        TaggedHolder holder = new TaggedHolder(17, false);
        FrameworkComponent framework = ViewBindings.framework;
        // The framework component must be set before this constructor runs, or it throws
        // UninitializedPropertyAccessException. The helper always throws, so the following throw
        // null is never reached.
        if (framework == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        holder.databaseProvider = framework.databaseProvider;
        holder.linkFactory = framework.linkFactory();
        this.cache = holder;
        SearchResultMapper mapper = new SearchResultMapper(1);
        FrameworkComponent framework2 = ViewBindings.framework;
        if (framework2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        mapper.databaseProvider = framework2.databaseProvider;
        mapper.sqlDatabase = (SqlDatabase) framework2.sqlDatabaseProvider.get();
        ClientConfigHolder configHolder = (ClientConfigHolder) framework2.clientConfigHolderProvider.get();
        mapper.linkFactory = framework2.linkFactory();
        this.dbSearcher = mapper;
        FrameworkComponent framework3 = ViewBindings.framework;
        if (framework3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        this.dataStore = framework3.clientConfigHolder();
        this.productDao = (SearchDepsAlt) framework3.searchDepsProvider.get();
    }

    @Override
    public final List search(RawSearchQuery query) {
        // Returns null unless product search is requested, terms are non-empty and their combined
        // length reaches the channel threshold.
        Intrinsics.checkNotNullParameter(query, "query");
        String text = query.text;
        Set categories = query.searchCategories;
        Set terms = query.terms;
        SearchChannel channel = query.searchChannel;
        if (query.searchProducts) {
            Collection collection = (Collection) terms;
            if (!collection.isEmpty()) {
                // The threshold is checked against the length of the string built from all terms
                // together, not against any single term.
                int length = Za.o_2.D0((Iterable) terms, null, null, null, null, 63).length();
                ClientConfigHolder dao = this.dataStore;
                ClientConfigSnapshot snapshot = dao.requireClientConfig();
                Intrinsics.checkNotNullParameter(channel, "channel");
                Integer minLength = (Integer) snapshot.resolveForChannel(channel, SearchMaxResultsGetter.INSTANCE);
                // Falls back to 4 when the channel config gives no value.
                if (length >= (minLength != null ? minLength.intValue() : 4)) {
                    int limit = dao.requireClientConfig().getMaxResults(channel);
                    Za.y_2 excluded = Za.y_2.b;
                    TaggedHolder holder = this.cache;
                    List result = holder.queryProductsByKeyword(text, categories, limit, excluded);
                    // A null keyword result means no answer, so the database search runs. FTS is
                    // used when the channel is enabled, otherwise a LIKE match on short_name.
                    if (result == null) {
                        if (dao.requireClientConfig().isChannelEnabled(channel)) {
                            Double one = 1.0;
                            ApiProductScore score = (ApiProductScore) dao.requireClientConfig()
                                    .resolveForChannel(channel, SearchEnabledGetter.INSTANCE);
                            if (score == null) {
                                // Default weights apply when the channel has no score override.
                                score = DefaultSearchValues.DEFAULT_SCORE;
                            }
                            Double nameWeight = score.name;
                            Pair name = new Pair("name", nameWeight);
                            Pair shortName = new Pair("short_name", one);
                            Pair sector = new Pair("sector", one);
                            Double rootDomainWeight = score.rootDomain;
                            Pair rootDomain = new Pair("root_domain", rootDomainWeight);
                            Double keywordsWeight = score.keywords;
                            // The map keeps insertion order (name, short_name, sector,
                            // root_domain, keywords). short_name and sector are always weighted
                            // 1.0; the other three come from the score.
                            LinkedHashMap weights = MapsKt.linkedMapOf(name, shortName, sector, rootDomain,
                                    new Pair("keywords", keywordsWeight));
                            String[] columns = {"uid", "price", "link", "offer_label", "site", "thumbnail", "logo"};
                            Double penaltyWeight = dao.requireClientConfig().getRankPenalty(channel).penalty.weight;
                            Integer penaltyLimit = dao.requireClientConfig().getRankPenalty(channel).penalty.limit;
                            SearchQuerySpec querySpec = new SearchQuerySpec("products", "products_fts",
                                    "products_categories", weights, columns, penaltyWeight, penaltyLimit, null);
                            Set field = query.searchCategories;
                            // The row cap for the FTS query comes from getMinSuggestionLength, the
                            // same value that later decides whether the default top-up runs.
                            Integer maxResults = dao.requireClientConfig().getMinSuggestionLength(channel);
                            ApiClientConfig.SearchConfig.MinThresholds existing = (ApiClientConfig.SearchConfig.MinThresholds) dao
                                    .requireClientConfig().resolveForChannel(channel, SearchFallbackGetter.INSTANCE);
                            // The minimum score comes from the channel override, or from the
                            // defaults when there is none.
                            Double minScore = (existing == null ? DefaultSearchValues.DEFAULT_THRESHOLDS : existing).minScore;
                            result = this.dbSearcher.queryFts(querySpec, collection, field, maxResults, minScore);
                        } else {
                            int maxResults = dao.requireClientConfig().getMinSuggestionLength(channel);
                            SearchDepsAlt deps = this.productDao;
                            // Fails fast with NullPointerException if the dependency is missing.
                            deps.getClass();
                            DatabaseAccessor accessor = deps.proxy.getDatabase().getAccessor();
                            ArrayList rows;
                            // Null categories means no category filter, so the query skips the
                            // join on products_categories.
                            if (categories == null) {
                                String pattern = ImageUrlUtils.toLikePattern(text, true);
                                accessor.getClass();
                                U1.z_2 statement = U1.z_2.a(2,
                                        "SELECT DISTINCT p.* FROM products AS p WHERE p.short_name LIKE ? ESCAPE '\\' LIMIT ?");
                                statement.bindString(1, pattern);
                                statement.bindLong(2, maxResults);
                                U1.x_2 db = (Database_Impl) accessor.db;
                                db.b();
                                Cursor cursor = t6.b_2.K(db, statement, false);
                                try {
                                    int idxId = sb.G_2.M(cursor, "rowid");
                                    int idxUid = sb.G_2.M(cursor, "uid");
                                    int idxName = sb.G_2.M(cursor, "name");
                                    int idxShort = sb.G_2.M(cursor, "short_name");
                                    int idxSector = sb.G_2.M(cursor, "sector");
                                    int idxPrice = sb.G_2.M(cursor, "price");
                                    int idxLink = sb.G_2.M(cursor, "link");
                                    int idxOffer = sb.G_2.M(cursor, "offer_label");
                                    int idxRank = sb.G_2.M(cursor, "mocha_rank");
                                    int idxDomain = sb.G_2.M(cursor, "root_domain");
                                    int idxSite = sb.G_2.M(cursor, "site");
                                    int idxThumb = sb.G_2.M(cursor, "thumbnail");
                                    int idxLogo = sb.G_2.M(cursor, "logo");
                                    int idxKeywords = sb.G_2.M(cursor, "keywords");
                                    // Sizes the list to the cursor's row count, so it never grows
                                    // while rows are read.
                                    int count = cursor.getCount();
                                    rows = new ArrayList<>(count);
                                    while (cursor.moveToNext()) {
                                        // rowid, uid and mocha_rank are read without a null check.
                                        // Every other text column maps SQL NULL to null, and
                                        // keywords go through TypeConverters.splitStrings.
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
                                    // Runs even if reading a row throws, so the cursor is closed
                                    // and the statement released on every path.
                                    cursor.close();
                                    statement.release();
                                }
                            } else {
                                String pattern = ImageUrlUtils.toLikePattern(text, true);
                                U1.x_2 db = (Database_Impl) accessor.db;
                                StringBuilder builder = new StringBuilder("SELECT DISTINCT p.* FROM products AS p JOIN products_categories AS c ON p.rowid = c.rowid WHERE p.short_name LIKE ? ESCAPE '\\' AND c.category IN (");
                                int size = categories.size();
                                // The IN list must hold exactly size placeholders. The bindings
                                // below use indexes 2 to size+1 for categories and size+2 for the
                                // limit.
                                xd.b_2.J(builder, size);
                                String sql = builder.append(") LIMIT ").append("?").toString();
                                // One slot for the pattern, one per category, one for the limit.
                                // With 3 categories: 5 arguments, limit bound at index 5.
                                int totalArgs = size + 2;
                                U1.z_2 statement = U1.z_2.a(totalArgs, sql);
                                statement.bindString(1, pattern);
                                // Bind indexes are 1-based and index 1 holds the pattern, so
                                // categories start at 2.
                                int argIndex = 2;
                                for (String category : (Set<String>) categories) {
                                    statement.bindString(argIndex, category);
                                    argIndex++;
                                }
                                statement.bindLong(totalArgs, maxResults);
                                db.b();
                                Cursor cursor = t6.b_2.K(db, statement, false);
                                try {
                                    int idxId = sb.G_2.M(cursor, "rowid");
                                    int idxUid = sb.G_2.M(cursor, "uid");
                                    int idxName = sb.G_2.M(cursor, "name");
                                    int idxShort = sb.G_2.M(cursor, "short_name");
                                    int idxSector = sb.G_2.M(cursor, "sector");
                                    int idxPrice = sb.G_2.M(cursor, "price");
                                    int idxLink = sb.G_2.M(cursor, "link");
                                    int idxOffer = sb.G_2.M(cursor, "offer_label");
                                    int idxRank = sb.G_2.M(cursor, "mocha_rank");
                                    int idxDomain = sb.G_2.M(cursor, "root_domain");
                                    int idxSite = sb.G_2.M(cursor, "site");
                                    int idxThumb = sb.G_2.M(cursor, "thumbnail");
                                    int idxLogo = sb.G_2.M(cursor, "logo");
                                    int idxKeywords = sb.G_2.M(cursor, "keywords");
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
                                    // Same cleanup as the uncategorized branch: close and release
                                    // even when mapping throws.
                                    cursor.close();
                                    statement.release();
                                }
                            }
                            // Each entity becomes a Product built with the dependency's link
                            // factory, keeping row order.
                            ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                            result = mapped;
                            Iterator iterator = rows.iterator();
                            while (iterator.hasNext()) {
                                mapped.add(((ProductEntity) iterator.next()).toProduct(deps.linkFactory));
                            }
                        }
                    }
                    // Below the getMinSuggestionLength count, default products may be appended.
                    if (result.size() < dao.requireClientConfig().getMinSuggestionLength(channel)) {
                        ApiClientConfig.SearchConfig.DefaultResultsConfig config = (ApiClientConfig.SearchConfig.DefaultResultsConfig) dao
                                .requireClientConfig().resolveForChannel(channel, SearchRankWeightGetter.INSTANCE);
                        if (config == null) {
                            config = DefaultSearchValues.DEFAULT_RESULTS_CONFIG;
                        }
                        // && binds tighter than ||. An empty result tops up only if onEmptyResults
                        // is set; a non-empty one only if onPartialResults is set.
                        if (result.isEmpty() && config.onEmptyResults || !((Collection) result).isEmpty() && config.onPartialResults) {
                            // Top up with default products, skipping the ids already found
                            ArrayList combined = Za.o_2.a1((Collection) result);
                            // Positive here because the size check above passed. Example:
                            // threshold 5 with 2 found asks for 3 defaults.
                            int remaining = dao.requireClientConfig().getMinSuggestionLength(channel) - combined.size();
                            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
                            for (Product product : (ArrayList<Product>) combined) {
                                ids.add(product.getId());
                            }
                            // Ids already in the result are passed along so the defaults are not
                            // duplicates of them. A null answer leaves the combined list as it is.
                            ArrayList defaults = holder.queryProductsByKeyword("_default_product", categories, remaining,
                                    Za.o_2.d1(ids));
                            if (defaults != null) {
                                combined.addAll(defaults);
                            }
                            return combined;
                        }
                    }
                    return result;
                }
            }
        }
        // Reached when product search is off, terms are empty or too short.
        return null;
    }
}
