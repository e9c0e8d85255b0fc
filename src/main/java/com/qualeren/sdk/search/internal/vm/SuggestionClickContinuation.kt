/*
 * Handles a suggestion tap: saves the query as a recent search, tracks the click, then navigates
 * to the search URL.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.analytics.AnalyticEvent
import java.net.URLEncoder

internal suspend fun SearchViewModel.suggestionClick(query: String, index: Int) {
    recentSearchStorage.apply {
        addRecent(query)
    }
    val suggestionRouter = routerHolder
        .routers
        .suggestionRouter

    suggestionRouter.loadingState.track(AnalyticEvent.SuggestionClickEvent(query, index))
    suggestionRouter
        .run {
            val config = clientConfigLoader.requireClientConfig()
            config.searchUrl?.let {
                // The %suggestion% placeholder gets the URL-encoded query, so "red shoes" becomes
                // red+shoes; with no searchUrl, nothing navigates.
                val url = it.replace(
                    "%suggestion%",
                    URLEncoder.encode(query, "UTF-8")
                )
                navigation.navigate(url, null, null)
            }
        }
}
