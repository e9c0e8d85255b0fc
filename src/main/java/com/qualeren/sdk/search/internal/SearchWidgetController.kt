// The search widget's controller (CombiningProvider kind 4): while the widget is attached it
// combines the view model's quick links and search results, the recent searches (and their updates), an ad failure,
// the private-search switch and the connectivity into snapshots, and SearchStateUpdater turns each
// into the widget's state.
package com.qualeren.sdk.search.internal

import app.network.NetworkObserver
import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.search.internal.state.SearchDependencies
import com.qualeren.sdk.search.internal.state.SearchWidgetState
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class SearchWidgetController(
  val searchViewModel: SearchViewModel,
  val dependencies: SearchDependencies,
  val networkObserver: NetworkObserver,
) {
  /** What the widget shows; starts empty. */
  val state = MutableStateFlow(SearchWidgetState())

  /** A failed banner: ads stay away until the widget is attached again. */
  val adFailedChannel = MutableSharedFlow<Boolean>(replay = 1)

  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  private var job: Job? = null
  private val update = SearchStateUpdater(this)

  fun onAttached() {
    job?.cancel()
    adFailedChannel.resetReplayCache()
    job = scope.launch {
      combine(
        searchViewModel.quickLinksFlow.map { it as List<*> }.onStart { emit(emptyList<Any>()) },
        searchViewModel.searchResultsFlow.onStart { emit(noSearch) },
        adFailedChannel.onStart { emit(false) },
        // A recent search added or removed gives a new snapshot at once.
        searchViewModel.privateSearchEnabled
          .combine(searchViewModel.recentSearchStorage.updates.onStart { emit(emptyList()) }) { enabled, _ -> enabled },
        networkObserver.observe().asFlow().onStart { emit(NetworkObserver.Event.CONNECTED) },
      ) { quickLinks, results, adFailed, privateSearch, _ ->
        SearchSnapshot(
          quickLinks.filterNotNull(),
          results,
          // Private search keeps the recent searches out of sight.
          if (privateSearch) emptyList() else searchViewModel.recentSearchStorage.loadRecents(),
          adFailed,
          privateSearch,
          0uL,
        )
      }.collectLatest { update(it) }
    }
  }

  fun onDetached() {
    job?.cancel()
    job = null
  }

  private companion object {
    /** The results before anything was searched. */
    val noSearch = SearchResults(Search(""), emptyList(), null, true, false, emptySet())
  }
}
