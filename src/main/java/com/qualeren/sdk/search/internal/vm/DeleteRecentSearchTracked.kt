/*
 * Reports where a query sits among the recent searches, then removes it.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.analytics.AnalyticEvent

class DeleteRecentSearchTracked(
  private val viewModel: SearchViewModel,
  private val query: String,
) {
  suspend operator fun invoke() {
    // The position is read before removal. An absent query gives -1, and that -1 is still tracked.
    val index = viewModel.recentSearchStorage.loadRecents().indexOf(query)
    viewModel.routerHolder.recentSearchRouter.track(AnalyticEvent.RecentSearchEvent.EntryDelete(index))
    viewModel.recentSearchStorage.removeRecent(query)
  }
}
