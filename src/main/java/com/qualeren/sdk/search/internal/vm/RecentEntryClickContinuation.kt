/*
 * Handles a tap on a recent search: tracks it, moves the entry to the front of the recents, and
 * opens the configured search URL with the entry filled in.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.analytics.AnalyticEvent
import java.net.URLEncoder

internal suspend fun SearchViewModel.recentEntryClick(entry: String) {
    // Position is read before addRecent reorders the list; indexOf gives -1 when no exact match
    // exists.
    val index = recentSearchStorage
        .loadRecents()
        .indexOf(entry)
    routerHolder.searchDebouncer().resultState.track(AnalyticEvent.RecentSearchEvent.EntryClick(index, entry))
    recentSearchStorage.apply {
        addRecent(entry)
    }

    val recentSearchRouter = routerHolder
        .routers
        .recentSearchRouter

    recentSearchRouter
        .run {
            val config = clientConfigLoader.requireClientConfig()
            val searchUrl = config.searchUrl
            if (searchUrl != null) {
                val url = searchUrl.replace(
                    "%suggestion%",
                    URLEncoder.encode(entry, "UTF-8"),
                )
                navigation.navigate(url, null, null)
            }
        }
}
