/*
 * Finds brands for a search query, and brand keywords for the cashback lookup, in the local Room
 * database. search checks the query's brand flag, its terms and a per-channel minimum length, then
 * asks BrandKeywordRanker first. Only when the ranker returns null does it run its own query: a
 * weighted full-text query through SearchResultMapper if the channel is enabled, or a plain LIKE
 * match on short_name if not. The list may then be topped up with default brands that exclude
 * those already found. localSearch runs a GLOB prefix match on brand keywords. The constructor
 * takes every dependency from ComponentHolder.framework, and limits, weights and thresholds are
 * read from channelSettings' client config at each use, several with built-in defaults.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.ComponentHolder;


import spec.SearchQuerySpec;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.qualeren.sdk.Brand;
import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.cashback.internal.BrandSearchResult;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.DefaultSearchValues;
import com.qualeren.sdk.internal.SearchConfigHolder;
import com.qualeren.sdk.internal.framework.api.response.ApiBrandScore;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.data.BrandScoreGetter;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot;
import com.qualeren.sdk.internal.framework.data.DefaultResultsGetter;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.SearchFallbackGetter;
import com.qualeren.sdk.internal.framework.data.SearchLimitGetter;
import com.qualeren.sdk.internal.framework.database.BrandEntity;
import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.database.WorkQueryBuilder;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.ml.RelevanceModel;
import com.qualeren.sdk.internal.framework.ml.StubHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Callers reach brand search through RawSearchRunner.search. localSearch is a separate public
 * entry point that needs only the ranker's primary database provider.
 */
public final class BrandSearchRepository implements RawSearchRunner
{
    /**
     * Runs the weighted full-text brand query, used only when the ranker returns null and the
     * channel is enabled. The constructor gives it the framework's database proxy, SQL database
     * and links manager.
     */
    public final SearchResultMapper ftsSearcher;
    /**
     * Source of the client config. search calls requireClientConfig() again for every setting it
     * reads instead of keeping one snapshot, so each limit, weight and threshold is taken from the
     * config at the moment it is read.
     */
    public final ClientConfigHolder channelSettings;
    /**
     * Asked first on every brand search, and again for default brands during the top-up. Its
     * primary field also supplies the database that localSearch queries.
     */
    public final BrandKeywordRanker ranker;
    /**
     * Backs the LIKE fallback for channels that are not enabled. Its proxy yields the brands DAO
     * whose database is queried, and its linkFactory is passed to toBrand when each BrandEntity
     * becomes a Brand.
     */
    public final SearchDeps brandDao;
    /**
     * search casts this to StubHolder before it chooses a fallback query, so a model of another
     * type makes that cast throw ClassCastException.
     */
    public final RelevanceModel relevanceModel;
    /**
     * Holds the session preferences where the user's locale tag is cached. search fills that cache
     * from getLocaleTag() the first time it finds it empty.
     */
    public final LocaleTracker userPreferences;

    /**
     * Every dependency comes from ComponentHolder.framework, which must be non-null at each of the
     * three reads below. If it is null, an uninitialized-property exception is thrown, so no
     * instance is built.
     */
    public BrandSearchRepository()
    {
        // The ranker gets the shared database proxy as primary and a newly created links manager
        // as secondary. localSearch later reads primary, so it depends on this assignment.
        BrandKeywordRanker dispatchHolder = new BrandKeywordRanker();
        FrameworkComponent rankerComponent = ComponentHolder.framework;
        if(rankerComponent != null)
        {
            dispatchHolder.primary = rankerComponent.databaseProxy;
            dispatchHolder.secondary = rankerComponent.createLinksManager();
            ranker = dispatchHolder;
            // The mapper is built with 0, and then its databaseProvider, sqlDatabase and
            // linkFactory fields are assigned directly from the second read of framework.
            SearchResultMapper searchResultMapper = new SearchResultMapper(0);
            FrameworkComponent searcherComponent = ComponentHolder.framework;
            if(searcherComponent != null)
            {
                searchResultMapper.databaseProvider = searcherComponent.databaseProxy;
                searchResultMapper.sqlDatabase = (SqlDatabase) searcherComponent.sqlTypesProvider.get();
                // The provided instance is not used here.
                searcherComponent.dataSourceProvider.get();
                searchResultMapper.linkFactory = searcherComponent.createLinksManager();
                ftsSearcher = searchResultMapper;
                // The remaining fields come from a third read of framework. Each provider's get()
                // result is cast to the field's type, so a provider that yields another type fails
                // here with ClassCastException.
                FrameworkComponent fieldComponent = ComponentHolder.framework;
                if(fieldComponent != null)
                {
                    channelSettings = fieldComponent.getDataSource();
                    userPreferences = (LocaleTracker) fieldComponent.sessionProvider.get();
                    brandDao = (SearchDeps) fieldComponent.databaseProvider.get();
                    relevanceModel = (RelevanceModel) fieldComponent.syncProvider.get();
                } else
                {
                    // throwUninitializedPropertyAccessException always throws, so the following
                    // throw null only satisfies the compiler's flow analysis. The same holds for
                    // the two other else branches.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("framework");
                    throw null;
                }
            } else
            {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("framework");
                throw null;
            }
        } else
        {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
    }

    /**
     * Returns null when the query does not ask for brands, has no terms, or its joined terms are
     * shorter than the channel minimum. Otherwise it returns the ranker's, full-text or LIKE
     * results, possibly topped up with default brands. The raw text drives the ranker and LIKE
     * searches, while the terms collection goes only to the full-text query.
     */
    @Override
    public final List search(RawSearchQuery query)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        Set searchCategories = query.searchCategories;
        String text = query.text;
        Set terms = query.terms;
        SearchChannel channel = query.searchChannel;
        List brands = null;
        // Both the searchBrands flag and at least one term are needed. Otherwise nothing below
        // runs and brands stays null.
        if(query.searchBrands && !((Collection) terms).isEmpty())
        {
            // The length is that of all terms joined by ", " with no truncation (limit -1), so
            // separators count. Terms {"ab", "c"} give "ab, c", length 5, which passes the default
            // minimum of 4; the single term {"abc"} gives length 3 and is not searched.
            int termsLength = kotlin.collections.CollectionsKt.joinToString((Iterable) terms, ", ", "", "", -1, "...", null).length();
            ClientConfigSnapshot clientConfig = channelSettings.requireClientConfig();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
            // The per-channel minimum is resolved through SearchLimitGetter. Null means the
            // channel sets none, and the fixed default of 4 applies.
            Integer minTermsLength = (Integer) clientConfig.resolveForChannel(channel, SearchLimitGetter.INSTANCE);
            // Search only once the joined terms reach the channel's minimum length (4 by default).
            if(termsLength >= (minTermsLength != null ? minTermsLength : 4))
            {
                // The locale tag is computed once and stored in the session preferences, so later
                // searches read the stored value instead of asking the tracker again.
                LocaleTracker localePrefTracker = userPreferences;
                FrameworkPreferences sessionPreferences = localePrefTracker.preferences;
                String userLocale = sessionPreferences.userLocale.get();
                if(userLocale == null)
                {
                    userLocale = localePrefTracker.getLocaleTag();
                    sessionPreferences.userLocale.set(userLocale);
                }
                // The result is not used.
                kotlin.text.StringsKt.startsWith(userLocale, "en", false);
                // maxResults is passed as the limit to the ranker, the full-text query and the
                // LIKE query alike. It is also the target size for the default-brand top-up.
                int maxResults = channelSettings.requireClientConfig().getMaxResults(channel);
                // The first ranker call excludes no brand ids.
                kotlin.collections.EmptySet noExcludedIds = kotlin.collections.EmptySet.INSTANCE;
                // A null result, not an empty list, sends search to the database queries below. An
                // empty list skips them and goes straight to the top-up check.
                brands = ranker.searchBrands(text, searchCategories, maxResults, noExcludedIds);
                if(brands == null)
                {
                    ((StubHolder) relevanceModel).getClass();
                    // An enabled channel gets the weighted full-text query. A disabled one gets a
                    // plain LIKE match on short_name with no field weights or thresholds.
                    if(channelSettings.requireClientConfig().isChannelEnabled(channel))
                    {
                        // Per-field scores for the channel, or the shared
                        // SearchConfigHolder.BRAND_SCORE when the channel has none.
                        ApiBrandScore fieldScores = (ApiBrandScore) channelSettings.requireClientConfig().resolveForChannel(channel, BrandScoreGetter.INSTANCE);
                        if(fieldScores == null)
                        {
                            fieldScores = SearchConfigHolder.BRAND_SCORE;
                        }
                        kotlin.Pair title = new kotlin.Pair("title", fieldScores.getTitle());
                        kotlin.Pair description = new kotlin.Pair("description", fieldScores.getDescription());
                        kotlin.Pair rootDomain = new kotlin.Pair("root_domain", fieldScores.getRootDomain());
                        kotlin.Pair searchTerms = new kotlin.Pair("search_terms", fieldScores.getSearchTerms());
                        kotlin.Pair hashtags = new kotlin.Pair("hashtags", fieldScores.getHashtags());
                        kotlin.Pair keywords = new kotlin.Pair("keywords", fieldScores.getKeywords());
                        // linkedMapOf keeps insertion order, so the weights reach SearchQuerySpec
                        // in the fixed order title, description, root_domain, search_terms,
                        // hashtags, keywords.
                        LinkedHashMap weights = kotlin.collections.MapsKt.linkedMapOf(title, description, rootDomain, searchTerms, hashtags, keywords);
                        // The full-text query selects only these nine columns. All of them are
                        // among the columns the LIKE fallback reads from brands.
                        String[] resultColumns = {"uid", "short_name", "link", "offer_label", "site", "thumbnail", "icons", "search_url", "mocha_rank"};
                        // Weight and skew both come from the channel's brands rank penalty, and
                        // getRankPenalty is called once for each.
                        Double rankWeight = channelSettings.requireClientConfig().getRankPenalty(channel).brands.weight;
                        Integer defaultRank = channelSettings.requireClientConfig().getRankPenalty(channel).brands.skew;
                        SearchQuerySpec brandQuery = new SearchQuerySpec("brands", "brands_fts", "brands_categories", weights, resultColumns, rankWeight, defaultRank, null);
                        SearchResultMapper searcher = ftsSearcher;
                        Set categories = searchCategories;
                        Integer limit = Integer.valueOf(maxResults);
                        // Minimum score thresholds for the channel, or
                        // DefaultSearchValues.DEFAULT_THRESHOLDS when it has none. Only the brand
                        // threshold is passed on to queryFts.
                        ApiClientConfig.SearchConfig.MinThresholds minThresholds = (ApiClientConfig.SearchConfig.MinThresholds) channelSettings.requireClientConfig().resolveForChannel(channel, SearchFallbackGetter.INSTANCE);
                        if(minThresholds == null)
                        {
                            minThresholds = DefaultSearchValues.DEFAULT_THRESHOLDS;
                        }

                        // Unlike the ranker and LIKE paths, the full-text query receives the terms
                        // collection rather than the raw text, along with the categories and the
                        // limit.
                        brands = searcher.queryFts(brandQuery, (Collection) terms, categories, limit, minThresholds.brand);
                    } else
                    {
                        // The LIKE fallback builds its SQL directly on the brands DAO's Room
                        // database. Both branches below therefore repeat the same
                        // cursor-to-BrandEntity mapping, and a change to one must be made in the
                        // other too.
                        SearchDeps searchDeps = brandDao;
                        searchDeps.getClass();
                        WorkQueryBuilder brandQueries = searchDeps.proxy.getDatabase().brandsDao();
                        String likePattern;
                        ArrayList entities;
                        // A null category set means no category filter and no join. A non-null
                        // set, even an empty one, takes the join branch with an IN list sized to
                        // the set.
                        if(searchCategories == null)
                        {
                            // The pattern is built from the whole text, not from the terms. The
                            // SQL's ESCAPE clause makes backslash the escape character inside the
                            // pattern.
                            likePattern = ImageUrlUtils.toLikePattern(text, true);
                            brandQueries.getClass();
                            // Two arguments are bound: the pattern at index 1 and the row limit at
                            // index 2.
                            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT b.* FROM brands AS b WHERE b.short_name LIKE ? ESCAPE '\\' LIMIT ?", 2);
                            statement.bindString(1, likePattern);
                            statement.bindLong(2, maxResults);
                            RoomDatabase database = (Database_Impl) brandQueries.database;
                            // Room throws here if a suspending transaction is active on this
                            // thread, so this blocking query is never run inside one.
                            database.assertNotSuspendingTransaction();
                            // The cursor is not copied and no cancellation signal is given, so the
                            // query cannot be cancelled once started.
                            Cursor cursor = DBUtil.query(database, statement, false, null);

                            // The finally block closes the cursor and releases the statement back
                            // to Room's pool even when a column lookup or read throws.
                            try
                            {
                                // Column indexes are looked up by name once per query.
                                // getColumnIndexOrThrow throws if any column is missing from the
                                // result, so a schema change to brands breaks this mapping at
                                // once.
                                int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                                int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
                                int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                                int offerLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
                                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                int mochaRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                                int rootDomainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
                                int siteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                                int iconsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icons");
                                int searchTermsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_terms");
                                int hashtagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
                                int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                                int searchUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                                int recommendableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommendable");
                                // The list is presized to the row count, which the LIMIT caps at
                                // maxResults.
                                int count = cursor.getCount();
                                entities = new ArrayList(count);

                                while(cursor.moveToNext())
                                {
                                    // rowid, uid, type and mocha_rank are read without a NULL
                                    // check. Every other column maps NULL to null.
                                    int row = cursor.getInt(rowidIndex);
                                    String uid = cursor.getString(uidIndex);
                                    String type = cursor.getString(typeIndex);
                                    String rowTitle;
                                    if(cursor.isNull(titleIndex))
                                    {
                                        rowTitle = null;
                                    } else
                                    {
                                        rowTitle = cursor.getString(titleIndex);
                                    }

                                    String shortName;
                                    if(cursor.isNull(shortNameIndex))
                                    {
                                        shortName = null;
                                    } else
                                    {
                                        shortName = cursor.getString(shortNameIndex);
                                    }

                                    String link;
                                    if(cursor.isNull(linkIndex))
                                    {
                                        link = null;
                                    } else
                                    {
                                        link = cursor.getString(linkIndex);
                                    }

                                    String offerLabel;
                                    if(cursor.isNull(offerLabelIndex))
                                    {
                                        offerLabel = null;
                                    } else
                                    {
                                        offerLabel = cursor.getString(offerLabelIndex);
                                    }

                                    String rowDescription;
                                    if(cursor.isNull(descriptionIndex))
                                    {
                                        rowDescription = null;
                                    } else
                                    {
                                        rowDescription = cursor.getString(descriptionIndex);
                                    }

                                    int mochaRank = cursor.getInt(mochaRankIndex);
                                    String rowRootDomain;
                                    if(cursor.isNull(rootDomainIndex))
                                    {
                                        rowRootDomain = null;
                                    } else
                                    {
                                        rowRootDomain = cursor.getString(rootDomainIndex);
                                    }

                                    String site;
                                    if(cursor.isNull(siteIndex))
                                    {
                                        site = null;
                                    } else
                                    {
                                        site = cursor.getString(siteIndex);
                                    }

                                    String thumbnail;
                                    if(cursor.isNull(thumbnailIndex))
                                    {
                                        thumbnail = null;
                                    } else
                                    {
                                        thumbnail = cursor.getString(thumbnailIndex);
                                    }

                                    String icons;
                                    if(cursor.isNull(iconsIndex))
                                    {
                                        icons = null;
                                    } else
                                    {
                                        icons = cursor.getString(iconsIndex);
                                    }

                                    // icons, search_terms, hashtags and keywords are each stored
                                    // as one string and split back into arrays by
                                    // TypeConverters.splitStrings, which is also handed null for a
                                    // NULL column.
                                    String[] iconsArray = TypeConverters.splitStrings(icons);
                                    String rowSearchTerms;
                                    if(cursor.isNull(searchTermsIndex))
                                    {
                                        rowSearchTerms = null;
                                    } else
                                    {
                                        rowSearchTerms = cursor.getString(searchTermsIndex);
                                    }

                                    String[] searchTermsArray = TypeConverters.splitStrings(rowSearchTerms);
                                    String rowHashtags;
                                    if(cursor.isNull(hashtagsIndex))
                                    {
                                        rowHashtags = null;
                                    } else
                                    {
                                        rowHashtags = cursor.getString(hashtagsIndex);
                                    }

                                    String[] hashtagsArray = TypeConverters.splitStrings(rowHashtags);
                                    String rowKeywords;
                                    if(cursor.isNull(keywordsIndex))
                                    {
                                        rowKeywords = null;
                                    } else
                                    {
                                        rowKeywords = cursor.getString(keywordsIndex);
                                    }

                                    String[] keywordsArray = TypeConverters.splitStrings(rowKeywords);
                                    String searchUrl;
                                    if(cursor.isNull(searchUrlIndex))
                                    {
                                        searchUrl = null;
                                    } else
                                    {
                                        searchUrl = cursor.getString(searchUrlIndex);
                                    }

                                    Integer recommendableValue;
                                    if(cursor.isNull(recommendableIndex))
                                    {
                                        recommendableValue = null;
                                    } else
                                    {
                                        recommendableValue = cursor.getInt(recommendableIndex);
                                    }

                                    Boolean recommendable;
                                    // recommendable is stored as an integer: NULL stays null, 0
                                    // becomes false, and any other value, such as 1, becomes true.
                                    if(recommendableValue == null)
                                    {
                                        recommendable = null;
                                    } else
                                    {
                                        recommendable = recommendableValue != 0;
                                    }

                                    entities.add(new BrandEntity(row, uid, type, rowTitle, shortName, link, offerLabel, rowDescription, mochaRank, rowRootDomain, site, thumbnail, iconsArray, searchTermsArray, hashtagsArray, keywordsArray, searchUrl, recommendable));
                                }
                            } finally
                            {
                                cursor.close();
                                statement.release();
                            }
                        } else
                        {
                            // Same pattern as the unfiltered branch, but joined to
                            // brands_categories on rowid so that only brands with a listed
                            // category match. DISTINCT stops a brand that is in several listed
                            // categories from appearing more than once.
                            likePattern = ImageUrlUtils.toLikePattern(text, true);
                            RoomDatabase database = (Database_Impl) brandQueries.database;
                            StringBuilder builder = new StringBuilder("SELECT DISTINCT b.* FROM brands AS b JOIN brands_categories AS c ON b.rowid = c.rowid WHERE b.short_name LIKE ? ESCAPE '\\' AND c.category IN (");
                            int size = searchCategories.size();
                            // appendPlaceholders writes one ? per category, separated by commas.
                            StringUtil.appendPlaceholders(builder, size);
                            String sql = builder.append(") LIMIT ").append("?").toString();
                            // One pattern, one value per category, and the limit.
                            int argCount = size + 2;
                            // With three categories, the SQL ends in IN (?,?,?) LIMIT ? and takes
                            // five arguments: the pattern at 1, the categories at 2 to 4 and the
                            // limit at 5.
                            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
                            statement.bindString(1, likePattern);
                            int index = 2;
                            // Categories are bound in the set's iteration order, which does not
                            // affect an IN match.
                            Iterator categoryIterator = searchCategories.iterator();

                            while(categoryIterator.hasNext())
                            {
                                String value = (String) categoryIterator.next();
                                statement.bindString(index, value);
                                ++index;
                            }

                            // The limit always goes in the last slot, index size + 2.
                            statement.bindLong(argCount, maxResults);
                            database.assertNotSuspendingTransaction();
                            Cursor cursor = DBUtil.query(database, statement, false, null);

                            try
                            {
                                // The mapping from here on is column for column the same as in the
                                // unfiltered branch above.
                                int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                                int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
                                int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                                int offerLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
                                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                int mochaRankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
                                int rootDomainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
                                int siteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                                int iconsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icons");
                                int searchTermsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_terms");
                                int hashtagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
                                int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                                int searchUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
                                int recommendableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommendable");
                                int count = cursor.getCount();
                                entities = new ArrayList(count);

                                while(cursor.moveToNext())
                                {
                                    int row = cursor.getInt(rowidIndex);
                                    String uid = cursor.getString(uidIndex);
                                    String type = cursor.getString(typeIndex);
                                    String rowTitle;
                                    if(cursor.isNull(titleIndex))
                                    {
                                        rowTitle = null;
                                    } else
                                    {
                                        rowTitle = cursor.getString(titleIndex);
                                    }

                                    String shortName;
                                    if(cursor.isNull(shortNameIndex))
                                    {
                                        shortName = null;
                                    } else
                                    {
                                        shortName = cursor.getString(shortNameIndex);
                                    }

                                    String link;
                                    if(cursor.isNull(linkIndex))
                                    {
                                        link = null;
                                    } else
                                    {
                                        link = cursor.getString(linkIndex);
                                    }

                                    String offerLabel;
                                    if(cursor.isNull(offerLabelIndex))
                                    {
                                        offerLabel = null;
                                    } else
                                    {
                                        offerLabel = cursor.getString(offerLabelIndex);
                                    }

                                    String rowDescription;
                                    if(cursor.isNull(descriptionIndex))
                                    {
                                        rowDescription = null;
                                    } else
                                    {
                                        rowDescription = cursor.getString(descriptionIndex);
                                    }

                                    int mochaRank = cursor.getInt(mochaRankIndex);
                                    String rowRootDomain;
                                    if(cursor.isNull(rootDomainIndex))
                                    {
                                        rowRootDomain = null;
                                    } else
                                    {
                                        rowRootDomain = cursor.getString(rootDomainIndex);
                                    }

                                    String site;
                                    if(cursor.isNull(siteIndex))
                                    {
                                        site = null;
                                    } else
                                    {
                                        site = cursor.getString(siteIndex);
                                    }

                                    String thumbnail;
                                    if(cursor.isNull(thumbnailIndex))
                                    {
                                        thumbnail = null;
                                    } else
                                    {
                                        thumbnail = cursor.getString(thumbnailIndex);
                                    }

                                    String icons;
                                    if(cursor.isNull(iconsIndex))
                                    {
                                        icons = null;
                                    } else
                                    {
                                        icons = cursor.getString(iconsIndex);
                                    }

                                    String[] iconsArray = TypeConverters.splitStrings(icons);
                                    String rowSearchTerms;
                                    if(cursor.isNull(searchTermsIndex))
                                    {
                                        rowSearchTerms = null;
                                    } else
                                    {
                                        rowSearchTerms = cursor.getString(searchTermsIndex);
                                    }

                                    String[] searchTermsArray = TypeConverters.splitStrings(rowSearchTerms);
                                    String rowHashtags;
                                    if(cursor.isNull(hashtagsIndex))
                                    {
                                        rowHashtags = null;
                                    } else
                                    {
                                        rowHashtags = cursor.getString(hashtagsIndex);
                                    }

                                    String[] hashtagsArray = TypeConverters.splitStrings(rowHashtags);
                                    String rowKeywords;
                                    if(cursor.isNull(keywordsIndex))
                                    {
                                        rowKeywords = null;
                                    } else
                                    {
                                        rowKeywords = cursor.getString(keywordsIndex);
                                    }

                                    String[] keywordsArray = TypeConverters.splitStrings(rowKeywords);
                                    String searchUrl;
                                    if(cursor.isNull(searchUrlIndex))
                                    {
                                        searchUrl = null;
                                    } else
                                    {
                                        searchUrl = cursor.getString(searchUrlIndex);
                                    }

                                    Integer recommendableValue;
                                    if(cursor.isNull(recommendableIndex))
                                    {
                                        recommendableValue = null;
                                    } else
                                    {
                                        recommendableValue = cursor.getInt(recommendableIndex);
                                    }

                                    Boolean recommendable;
                                    if(recommendableValue == null)
                                    {
                                        recommendable = null;
                                    } else
                                    {
                                        recommendable = recommendableValue != 0;
                                    }

                                    entities.add(new BrandEntity(row, uid, type, rowTitle, shortName, link, offerLabel, rowDescription, mochaRank, rowRootDomain, site, thumbnail, iconsArray, searchTermsArray, hashtagsArray, keywordsArray, searchUrl, recommendable));
                                }
                            } finally
                            {
                                cursor.close();
                                statement.release();
                            }
                        }

                        // Each entity becomes a Brand through toBrand with the SearchDeps link
                        // factory, and mappedBrands replaces brands as the result.
                        ArrayList mappedBrands = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entities, 10));
                        brands = mappedBrands;
                        Iterator entityIterator = entities.iterator();

                        while(entityIterator.hasNext())
                        {
                            BrandEntity entity = (BrandEntity) entityIterator.next();
                            mappedBrands.add(entity.toBrand(searchDeps.linkFactory));
                        }
                    }
                }

                // Top up with default brands when the channel config asks for it.
                if(brands.size() < channelSettings.requireClientConfig().getMaxResults(channel))
                {
                    // This block runs only when fewer than maxResults brands were found, with
                    // maxResults read from the config again. The channel's default-results
                    // settings are used, or DefaultSearchValues.DEFAULT_RESULTS_CONFIG when the
                    // channel has none.
                    ApiClientConfig.SearchConfig.DefaultResultsConfig defaultResults = (ApiClientConfig.SearchConfig.DefaultResultsConfig) channelSettings.requireClientConfig().resolveForChannel(channel, DefaultResultsGetter.INSTANCE);
                    if(defaultResults == null)
                    {
                        defaultResults = DefaultSearchValues.DEFAULT_RESULTS_CONFIG;
                    }

                    // An empty list is topped up only if supplementNoResults is set, and a
                    // non-empty one only if supplementResults is set. Otherwise brands is returned
                    // as found.
                    if((brands.isEmpty() && defaultResults.supplementNoResults) || (!((Collection) brands).isEmpty() && defaultResults.supplementResults))
                    {
                        // The top-up works on a mutable copy, and the found brands keep their
                        // positions ahead of any defaults appended after them.
                        ArrayList combined = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) brands);
                        int maxCount = channelSettings.requireClientConfig().getMaxResults(channel);
                        // remaining is the number of free slots. With maxResults 10 and 7 brands
                        // found, the ranker is asked for at most 3 defaults.
                        int remaining = maxCount - combined.size();
                        // The uids of the found brands are collected and passed to the ranker as
                        // the excluded-id set for the default lookup.
                        ArrayList brandIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(combined, 10));
                        Iterator brandIterator = combined.iterator();

                        while(brandIterator.hasNext())
                        {
                            Brand brand = (Brand) brandIterator.next();
                            brandIds.add(brand.getUid());
                        }

                        // The literal _default_brand is sent as the search text in place of the
                        // user's text, with the same categories as the original search.
                        List defaultBrands = ranker.searchBrands("_default_brand", searchCategories, remaining, kotlin.collections.CollectionsKt.toSet(brandIds));
                        // A null answer leaves the combined list holding only the found brands.
                        if(defaultBrands != null)
                        {
                            combined.addAll(defaultBrands);
                        }

                        brands = combined;
                    }
                }
            }
        }

        // Null when the query was not searched at all; otherwise the found list, or the combined
        // list after a top-up.
        return brands;
    }

    /**
     * The cashback search: the brand keywords that start with the whole trimmed, lowercased text
     * (a GLOB prefix match, so stored keywords must be lowercase). Null brands when the text has
     * no word in it or no keyword matches.
     */
    public final BrandSearchResult localSearch(String text)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        ArrayList keywords = null;
        // hasWord becomes true if any piece left after splitting on NON_WORD_PATTERN is non-blank.
        // Text made only of separators or whitespace skips the database and yields a result with
        // null keywords.
        boolean hasWord = false;
        for(String token : ImageUrlUtils.NON_WORD_PATTERN.split(text, 0))
        {
            hasWord |= !kotlin.text.StringsKt.isBlank(token);
        }
        if(hasWord)
        {
            // Reads the ranker's primary database provider. If it was never set, this throws
            // instead of running the query.
            DatabaseProvider proxy = (DatabaseProvider) ranker.primary;
            if(proxy == null)
            {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("proxy");
                throw null;
            }
            RoomDatabase database = (Database_Impl) proxy.getDatabase().brandKeywordsDao().backend;
            // Locale.ROOT makes lowercasing independent of the device locale, so the same text
            // always gives the same prefix.
            String prefix = kotlin.text.StringsKt.trim(text).toString().toLowerCase(Locale.ROOT);
            // GLOB is case-sensitive, and * is appended to the bound prefix, so this is a prefix
            // match on the whole trimmed text, inner spaces included.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT * FROM brands_keywords where keyword GLOB ? || '*'", 1);
            // Each GLOB special character *, ? or [ in the prefix is wrapped in brackets so that
            // it matches itself: a*b becomes a[*]b and therefore matches only keywords starting
            // with a*b.
            query.bindString(1, prefix.replaceAll("([*?\\[])", "[$1]"));
            database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(database, query, false, null);
            try
            {
                int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int brandUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_uid");
                int keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyword");
                // The list is presized to the row count. The query has no LIMIT, so every matching
                // keyword row is loaded.
                keywords = new ArrayList(cursor.getCount());
                while(cursor.moveToNext())
                {
                    // Each row becomes a BrandKeywordEntity built from rowid, uid, brand_uid and
                    // keyword, all read without NULL checks.
                    keywords.add(new BrandKeywordEntity(cursor.getInt(rowidIndex), cursor.getString(uidIndex), cursor.getString(brandUidIndex), cursor.getString(keywordIndex)));
                }
            } finally
            {
                cursor.close();
                query.release();
            }
            // An empty match becomes null, so BrandSearchResult always holds either null or a
            // non-empty list.
            if(keywords.isEmpty())
            {
                keywords = null;
            }
        }
        return new BrandSearchResult(keywords);
    }
}
