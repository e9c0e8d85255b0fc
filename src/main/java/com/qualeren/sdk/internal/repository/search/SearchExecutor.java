/*
 * Parses the search text once, folds the parse into a single raw query and sends that query to
 * each runner in the list built by the constructor, appending each runner's list in turn. The
 * combined list is wrapped with the parsed terms, the censored-word flag and a no-terms flag, then
 * logged at verbose level.
 */
package com.qualeren.sdk.internal.repository.search;

import kotlin.collections.CollectionsKt;

import com.qualeren.sdk.Search;
import com.qualeren.sdk.SearchResults;

import app.core.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Runs every runner on the same raw query and concatenates their results. The result order follows
 * the runner list: suggestions, products, brands, then vibes.
 */
public final class SearchExecutor {
    public final SearchQueryParser searchQueryParser;
    public final List<RawSearchRunner> searchers;

    public SearchExecutor(SearchQueryParser searchQueryParser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQueryParser, "searchQueryAdapter");
        this.searchQueryParser = searchQueryParser;
        // Building the list constructs a VibeSearchSource, so ComponentHolder.framework must
        // already be set when this executor is created.
        this.searchers = CollectionsKt.listOf(new RawSearchRunner[]{new SuggestionSearcher(), new ProductSearcher(), new BrandSearchRepository(), new VibeSearchSource()});
    }

    public final SearchResults execute(Search search) {
        SearchQuery searchQueryParse = this.searchQueryParser.parse(search.getText());
        Set<String> terms = searchQueryParse.terms;
        boolean z = false;
        // The flag is true only for non-empty text whose parse gave zero terms; empty text leaves
        // it false.
        if (search.getText().length() > 0 && terms.isEmpty()) {
            z = true;
        }
        RawSearchQuery rawSearchQuery$keyboard_sdk_release = search.toRawSearchQuery$keyboard_sdk_release(searchQueryParse);
        Iterable iterable = this.searchers;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            List listSearch = ((RawSearchRunner) it.next()).search(rawSearchQuery$keyboard_sdk_release);
            // A runner may answer null, as VibeSearchSource does when nothing matches; null counts
            // as no results, so addAll never receives null.
            if (listSearch == null) {
                listSearch = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(arrayList, (Iterable) listSearch);
        }
        SearchResults searchResults = new SearchResults(search, arrayList, null, z, searchQueryParse.hasCensoredWords, terms);
        LogFacade.logger.verbose("search='" + search.getText() + "', channel=" + search.getChannel() + ", result=" + searchResults);
        return searchResults;
    }
}
