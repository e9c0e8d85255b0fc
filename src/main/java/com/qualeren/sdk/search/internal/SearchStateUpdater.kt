/*
 * Builds a new SearchWidgetState from a SearchSnapshot and the controller's dependencies, then
 * publishes it to the controller's state. Result rows come from the snapshot's results with
 * suggestions moved last, the typed text added as a suggestion when absent, and a divider after
 * the suggestions when more rows follow. A monetization choice then decides whether quick links,
 * the Nimbus ad slot or neither show. Before publishing, it may pause 200 ms when the query
 * shrank, and it compares against the previous state to fire shown events once per transition.
 */
package com.qualeren.sdk.search.internal

import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.analytics.AnalyticEvent.RecentSearchEvent.AllShown
import com.qualeren.sdk.events.SdkQuickLinksShownEvent
import com.qualeren.sdk.events.SdkResultsShownEvent
import com.qualeren.sdk.search.internal.state.AdsState
import com.qualeren.sdk.search.internal.state.MonetizationType
import com.qualeren.sdk.search.internal.state.QuickLinksState
import com.qualeren.sdk.search.internal.state.SearchDependencies
import com.qualeren.sdk.search.internal.state.SearchWidgetState
import com.qualeren.sdk.search.internal.state.SectionPlacement
import app.core.LogFacade
import app.telemetry.helpers.SdkUtils
import com.qualeren.sdk.search.internal.vm.track
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Updates the SearchViewModel state based on current state and holders.
 */
internal class SearchStateUpdater(private val viewModel: SearchWidgetController) {
  suspend operator fun invoke(snapshot: SearchSnapshot) {
    val (
      quickLinks,
      searchResults,
      recentSearches,
      adsSuppressed,
      resultsHidden,
      _,
    ) = snapshot

    // Example: results [S1, R1] with text "ab" not among them give others [R1] and suggestions
    // [S1, Suggestion(ab)], so the rows are built from R1, S1, ab in that order; blank text adds
    // no suggestion.
    val searchResultsList = when {
      resultsHidden -> emptyList()
      else -> {
        // Offer the typed text as a suggestion when the results don't already contain it.
        // Suggestions are placed after all other results.
        val maybeSingleSuggestionItemList = searchResults.search.text
          .takeUnless { it.isBlank() }
          ?.let(::Suggestion)
          ?.takeIf { suggestion -> suggestion !in searchResults.results }
          ?.let { listOf(it) }
          ?: emptyList()
        val allSuggestions = searchResults.results.filterIsInstance<Suggestion>() +
          maybeSingleSuggestionItemList
        val others = searchResults.results.filterNot { result -> result is Suggestion }
        SearchDependencies
          .toSearchItems(others + allSuggestions, searchResults)
          .toMutableList()
          .also { list ->
            // Add divider after last suggestion if it's not the last item
            val lastIndex = list.indexOfLast { it is ResultRow && it.value is Suggestion }
            // Because suggestions are appended last, the divider appears only if toSearchItems
            // places rows after the last Suggestion row.
            if (lastIndex != -1 && list.lastIndex != lastIndex) {
              list.add(lastIndex + 1, DividerRow)
            }
          }
      }
    }

    val isOnline = viewModel.dependencies.networkObserver.isOnline()
    // The first matching branch wins: any result rows, being offline or not being activated give
    // NONE, ad-free also gives NONE, an enabled above-keyboard advert without suppression gives
    // NIMBUS, and otherwise QUICK_LINKS.
    val monetizationType = when {
      searchResultsList.isNotEmpty() ||
        !isOnline ||
        !viewModel.dependencies.activationHistory.isActivated() -> {
        MonetizationType.NONE
      }
      viewModel.dependencies.upgradeStateProvider.isAdFree() -> MonetizationType.NONE
      viewModel.dependencies.aboveKeyboardAdvert.enabled && !adsSuppressed -> {
        MonetizationType.NIMBUS
      }
      else -> MonetizationType.QUICK_LINKS
    }
    LogFacade.verbose("monetization=$monetizationType")

    val state = SearchWidgetState(
      searchResults.search.text,
      searchResultsList.isNotEmpty(),
      searchResults.searchTerms,
      viewModel.dependencies.quickLinksEnabled &&
        searchResultsList.isNotEmpty(),
      searchResultsList,
      true,
      when (monetizationType) {
        MonetizationType.QUICK_LINKS -> {
          QuickLinksState(
            SearchDependencies
              .toSearchItems(quickLinks.take(18), searchResults),
            if (viewModel.dependencies.recentSearchesEnabled) {
              SectionPlacement.BOTTOM
            } else {
              SectionPlacement.NONE
            },
          )
        }
        else -> QuickLinksState()
      },
      resultsHidden.not() && searchResultsList.isEmpty(),
      if (resultsHidden.not()) {
        recentSearches
      } else {
        emptyList()
      },
      AdsState(
        monetizationType == MonetizationType.NIMBUS,
      ),
    )

    // Hold the new state back briefly when the query got shorter.
    val existingSearchText = viewModel.state.value.searchText
    // For example, going from "abc" to "ab" waits 200 ms, while longer or equal text is published
    // at once.
    if (state.searchText.length < existingSearchText.length) {
      delay(200.milliseconds)
    }

    val searchViewModel = viewModel.searchViewModel
    // Read after the delay, so the transition checks compare against whatever state holds at that
    // point.
    val previousState = viewModel.state.value
    // Each block below fires only on a change from not shown to shown, so repeated updates with
    // the same visibility don't track again.
    if (state.searchListQuickLinks.display != SectionPlacement.NONE &&
      previousState.searchListQuickLinks.display == SectionPlacement.NONE
    ) {
      searchViewModel.routerHolder.searchDebouncer().querySubject.onNext(true)
      SdkUtils.getEventsSdk().trackEvent(SdkQuickLinksShownEvent())
    }

    if (state.showResults && !previousState.showResults) {
      val searchDebouncer = searchViewModel.routerHolder.searchDebouncer()
      LogFacade.verbose("Suggestion Box Shown")
      searchDebouncer.errorState.track(true)
      SdkUtils.getEventsSdk().trackEvent(SdkResultsShownEvent())
    }

    if (state.displayRecentSearches &&
      !previousState.displayRecentSearches
    ) {
      searchViewModel.routerHolder.searchDebouncer().resultState.track(
        AllShown,
      )
    }

    // Assigned last so that the checks above still see the old state.
    viewModel.state.value = state
  }
}
