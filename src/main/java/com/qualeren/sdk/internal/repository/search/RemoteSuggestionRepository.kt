/*
 * Fetches search suggestions from a remote endpoint and builds search results from them.
 * fetchSuggestions fills the query into a URL template from the client config, calls SearchApi and
 * parses the response. search then puts the query itself first.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder

import app.core.LogFacade

import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException

class RemoteSuggestionRepository(
    private val configLoader: ClientConfigHolder,
    private val api: SearchApi,
    private val parser: SuggestionsParser,
) {

    suspend fun fetchSuggestions(suggestion: String): List<Suggestion> {
        if (suggestion.isEmpty() || suggestion.isBlank()) {
            return emptyList()
        }

        // Any exception from config lookup, the request or parsing, except cancellation, is
        // logged and turned into an empty list.
        return try {
            val config = configLoader.requireClientConfig()
            // With no template configured, the result is an empty list, not an error.
            val suggestionUrl = config.suggestionUrl ?: return emptyList()
            val encodedSuggestion =
                URLEncoder.encode(suggestion, "UTF-8")
            // For example, the query "a b" encodes to "a+b", so q=%suggestion% becomes q=a+b.
            val url = suggestionUrl.replace("%suggestion%", encodedSuggestion)
            val data = api.fetch(url)
            SuggestionsParser.parse(data) as List<Suggestion>
        } catch (ex: CancellationException) {
            // Rethrown so that cancellation still propagates past the catch-all below.
            throw ex
        } catch (ex: Exception) {
            LogFacade.logger.error("Error in search", ex)
            emptyList()
        }
    }

    suspend fun search(search: Search): SearchResults {
        val suggestion = search.text
        val suggestions = fetchSuggestions(suggestion).toMutableList()
        // Removes one equal entry so the query appears only once; for "cat", fetched [cat, cats]
        // becomes [cat, cats].
        suggestions.remove(Suggestion(suggestion))

        if (suggestion.isNotEmpty() && !suggestion.isBlank()) {
            suggestions.add(0, Suggestion(suggestion))
        }

        val results = suggestions.toList()
        // True exactly when the query is blank, since nothing is fetched or added then.
        val isSearchEmpty = results.isEmpty()

        val result = SearchResults(
            search = search,
            results = results,
            error = null,
            isSearchEmpty = isSearchEmpty,
            hasCensoredWords = false,
            searchTerms = emptySet(),
        )

        LogFacade.logger.verbose(
            "search='${search.text}', channel=${search.channel}, result=$result",
        )

        return result
    }
}
