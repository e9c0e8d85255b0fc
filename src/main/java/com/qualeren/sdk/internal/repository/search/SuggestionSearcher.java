/*
 * Answers a suggestion search for a RawSearchQuery, returning Suggestion objects or null. After a
 * joined-length gate like the one used for products, the channel's enabled flag picks one of two
 * paths. One is a full-text query on the suggestions tables ranked on uid alone; the other is a
 * LIKE match through the suggestions DAO. Both paths cap results at the channel's suggestion
 * limit, or 9 when unset. Errors on the LIKE path are reported to the events SDK and turned into a
 * null result, while the full-text path lets them propagate.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.di.ComponentHolder;

import spec.SearchQuerySpec;
import app.telemetry.helpers.SdkUtils;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.Suggestion;
import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot;
import com.qualeren.sdk.internal.framework.data.SuggestionLimitGetter;
import com.qualeren.sdk.internal.framework.data.SuggestionMinLengthGetter;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.EmojiStore;
import com.qualeren.sdk.internal.framework.database.SuggestionEntity;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.ImageUrlUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SuggestionSearcher implements RawSearchRunner {
    /**
     * Full-text mapper, used for the enabled-channel path.
     */
    public final SuggestionResultMapper ftsSearcher;
    public final ClientConfigHolder dataStore;
    /**
     * Database proxy whose suggestions DAO serves the LIKE path.
     */
    public final DatabaseProvider suggestionDao;

    public SuggestionSearcher() {
        SuggestionResultMapper mapper = new SuggestionResultMapper();
        FrameworkComponent framework = ComponentHolder.framework;
        // ComponentHolder.framework must be set before construction, otherwise this throws
        // UninitializedPropertyAccessException; the check repeats for the second read below.
        if (framework == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        mapper.databaseProvider = framework.databaseProxy;
        mapper.sqlDatabase = (SqlDatabase) framework.sqlTypesProvider.get();
        this.ftsSearcher = mapper;
        FrameworkComponent framework2 = ComponentHolder.framework;
        if (framework2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
        this.dataStore = framework2.clientConfigLoader();
        this.suggestionDao = framework2.databaseProxy;
    }

    @Override
    public final List search(RawSearchQuery queryA) {
        Intrinsics.checkNotNullParameter(queryA, "query");
        Set words = queryA.allWords;
        SearchChannel channel = queryA.searchChannel;
        if (queryA.searchSuggestions) {
            Collection collection = (Collection) words;
            if (!collection.isEmpty()) {
                // Joins allWords, not the terms set, with ", "; e.g. {"new", "phone"} gives length
                // 10, which passes the default threshold of 4.
                int queryLen = CollectionsKt.joinToString((Iterable) words, ", ", "", "", -1, "...", null).length();
                ClientConfigHolder dataStore = this.dataStore;
                ClientConfigSnapshot snapshot = dataStore.requireClientConfig();
                Intrinsics.checkNotNullParameter(channel, "channel");
                Integer minLen = (Integer) snapshot.resolveForChannel(channel, SuggestionMinLengthGetter.INSTANCE);
                if (queryLen >= (minLen != null ? minLen.intValue() : 4)) {
                    boolean ftsEnabled = dataStore.requireClientConfig().isChannelEnabled(channel);
                    // Fallback limit for both paths when the channel configures none.
                    int limit = 9;
                    SuggestionLimitGetter limitGetter = SuggestionLimitGetter.INSTANCE;
                    if (ftsEnabled) {
                        Double one = 1.0;
                        // The only weighted field is uid at 1.0, and no extra columns, penalty or
                        // minimum score are passed.
                        LinkedHashMap fieldMap = MapsKt.linkedMapOf(new Pair("uid", one));
                        String[] columns = new String[0];
                        SearchQuerySpec querySpec = new SearchQuerySpec("suggestions", "suggestions_fts",
                                "suggestions_categories", fieldMap, columns, null, null, null);
                        Set categories = queryA.searchCategories;
                        Integer configuredLimit = (Integer) dataStore.requireClientConfig().resolveForChannel(channel, limitGetter);
                        Integer ftsLimit = configuredLimit != null ? configuredLimit.intValue() : limit;
                        return this.ftsSearcher.queryFts(querySpec, collection, categories, ftsLimit, null);
                    }
                    String text = queryA.text;
                    Set categories = queryA.searchCategories;
                    Integer configuredLimit = (Integer) dataStore.requireClientConfig().resolveForChannel(channel, limitGetter);
                    if (configuredLimit != null) {
                        limit = configuredLimit;
                    }
                    DatabaseProvider dao = this.suggestionDao;
                    Intrinsics.checkNotNullParameter(text, "text");
                    try {
                        EmojiStore base = dao.getDatabase().suggestionsDao();
                        String filtered = ImageUrlUtils.toLikePattern(text, false);
                        // The DAO is given the limit and its result is trimmed again with take, so
                        // at most limit suggestions come back.
                        Iterable items = (Iterable) ArraysKt.take(categories == null
                                ? base.querySuggestions(limit, filtered)
                                : base.querySuggestionsInCategories(limit, filtered, categories), limit);
                        // Each row keeps only its uid, in the order the DAO returned them.
                        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        for (SuggestionEntity entry : (Iterable<SuggestionEntity>) items) {
                            String uid = entry.uid;
                            result.add(new Suggestion(uid));
                        }
                        return result;
                    } catch (Exception ex) {
                        MochaEventsSdk sdk = SdkUtils.getEventsSdk();
                        String msg = "Exception in BasicSearcherSuggestions::search: " + ex.getMessage();
                        sdk.trackError$app(new MochaSdkException(msg, ex));
                        return null;
                    }
                }
            }
        }
        // Reached when suggestions are disabled, there are no words, or the joined words are too
        // short.
        return null;
    }
}
