/*
 * Records the clear-all analytic event, then empties the stored recent searches.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.analytics.AnalyticEvent

private suspend fun SearchViewModel.clearAll() {
    routerHolder.searchDebouncer().resultState.track(AnalyticEvent.RecentSearchEvent.AllClearedClick)
    recentSearchStorage.clearRecents()
}
