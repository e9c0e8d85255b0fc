package com.qualeren.sdk.search.internal.vm

import androidx.lifecycle.asFlow
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.repository.qa.QaViewType
import com.qualeren.sdk.search.internal.CustomRecyclerView
import com.qualeren.sdk.search.internal.recents.RecentSearchesRepository
import injection.RouterHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.qualeren.sdk.SearchResults

class SearchViewModel(
  val recentSearchStorage: RecentSearchesRepository,
  val onSubmitPressedObserver: Flow<Unit>,
  private val dispatcher: CoroutineDispatcher,
  val preferences: FrameworkPreferences,
  val configResolver: ClientConfigHolder,
) {

  /**
   * The dispatcher is combined with a SupervisorJob into one scope, and every launchInScope coroutine runs
   * in it.
   */
  private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

  val routerHolder = RouterHolder(20)

  /** The SDK's repositories and routers (the widget's name of [routerHolder]). */
  val sdk: RouterHolder get() = routerHolder

  /**
   * If the preference has never been written, private search starts off.
   */
  val privateSearchEnabled =
    MutableStateFlow(preferences.privateSearchOn.getValue() ?: false)

  val quickLinksFlow = routerHolder.repositories.quickLinksRepository.quickLinks.asFlow().filterNotNull()

  val searchResultsFlow =
    routerHolder.repositories.searchRepository.searchResults.asFlow().filterNotNull().filterIsInstance<SearchResults>()

  suspend fun hasRecentSearches(): Boolean {
    return recentSearchStorage.loadRecents().isNotEmpty()
  }

  fun launchInScope(block: suspend () -> Unit) {
    // The dispatcher is passed again here even though the scope already holds it, so blocks always
    // run on it.
    coroutineScope.launch(context = dispatcher) { block() }
  }

  fun setPersonalisedSearchEnabled(enabled: Boolean) {
    // Private search is stored as the inverse of the personalised search setting.
    val privateSearch = !enabled
    // Persist first so that collectors of privateSearchEnabled never see a value the preference
    // doesn't hold yet. The event below reports the personalised value, not the stored inverse.
    preferences.privateSearchOn.setValue(privateSearch)
    privateSearchEnabled.value = privateSearch
    routerHolder.routers.personalisedSearchRouter.track(
      AnalyticEvent.PersonalisedSearchChangedEvent(enabled)
    )
  }

  /** A tap on a recent search: it moves to the top and its search opens (the widget's recents). */
  fun onRecentSearchClick(entry: String) = launchInScope { recentEntryClick(entry) }

  /** The remove icon of a recent search (the widget's recents). */
  fun onRecentSearchRemoved(entry: String) = launchInScope { DeleteRecentSearchTracked(this, entry)() }

  /** The private search bar's info popup was closed: it stays closed from now on. */
  fun onPrivateSearchCloseInfoPressed() {
    preferences.privateSearchInfo.setValue(true)
    routerHolder.routers.personalisedSearchRouter.track(AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent)
  }

  /** The private search bar's info button. */
  fun onShowInfoPressed() {
    routerHolder.routers.personalisedSearchRouter.track(AnalyticEvent.PersonalisedSearchShowInfoPressedEvent)
  }

  /**
   * The results list on screen, which MochaSearchWidget hands over: the QA dump reports the positions
   * of its rows.
   */
  var qaResultsList: CustomRecyclerView? = null

  /** On the DUMP_BRANDS broadcast, [dump] writes the positions of the results list's brand rows. */
  fun registerForShowRegularSearchResultsQa(dump: (CustomRecyclerView) -> Unit) = registerQa(QaViewType.BRANDS, dump)

  /** On the DUMP_SUGGESTIONS broadcast, [dump] writes the positions of the results list's suggestion rows. */
  fun registerForShowSuggestionsQa(dump: (CustomRecyclerView) -> Unit) = registerQa(QaViewType.SUGGESTIONS, dump)

  fun unregisterForShowRegularSearchResultsQa() = routerHolder.repositories.qaRepository.unregister(QaViewType.BRANDS)

  fun unregisterForShowSuggestionsQa() = routerHolder.repositories.qaRepository.unregister(QaViewType.SUGGESTIONS)

  private fun registerQa(type: QaViewType, dump: (CustomRecyclerView) -> Unit) {
    // Without a handed-over list there is nothing on screen to report.
    val list = qaResultsList ?: return
    routerHolder.repositories.qaRepository.register(type) { dump(list) }
  }
}
