// One input of the search widget's state: the quick links, the search results, the recent
// searches, whether ads are held back (an ad failed) or the results hidden (private search), and
// the minimum time a loading state shows.
package com.qualeren.sdk.search.internal

import com.qualeren.sdk.SearchResults

data class SearchSnapshot(
  val quickLinks: List<Any>,
  val searchResults: SearchResults,
  val recentSearches: List<Any>,
  val adsSuppressed: Boolean,
  val resultsHidden: Boolean,
  val minimumLoadingDuration: ULong,
)
