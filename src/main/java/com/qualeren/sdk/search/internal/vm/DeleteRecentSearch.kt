/*
 * Removes one query from the view model's recent-search storage, with no analytics.
 */
package com.qualeren.sdk.search.internal.vm

class DeleteRecentSearch(
  private val viewModel: SearchViewModel,
  private val query: String,
) {
  suspend operator fun invoke() {
    viewModel.recentSearchStorage.removeRecent(query)
  }
}
