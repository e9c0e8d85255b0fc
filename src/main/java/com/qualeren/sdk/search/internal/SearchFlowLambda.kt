/*
 * Unpacks positional argument arrays into values emitted on a flow collector, and saves a holder's
 * value to a config writer after an unchecked cast.
 */
package com.qualeren.sdk.search.internal

import com.qualeren.sdk.SearchResults
import kotlinx.coroutines.flow.FlowCollector
import adverts.Advert
import adverts.NoAdvert
import config.ConfigValue
import config.ConfigWriter
import app.adapter.TaggedHolder

internal object SearchFlowLambda {
  /**
   * Needs at least six elements in snapshot order; a wrong scalar type throws ClassCastException,
   * while list element types go unchecked.
   */
  internal suspend fun FlowCollector<SearchSnapshot>.emitSnapshot(args: Array<Any>) {
    @Suppress("UNCHECKED_CAST")
    val quickLinks = args[0] as List<SearchItem>
    val searchResults = args[1] as SearchResults
    @Suppress("UNCHECKED_CAST")
    val recentSearches = args[2] as List<SearchItem>
    val adsSuppressed = args[3] as Boolean
    val resultsHidden = args[4] as Boolean
    val minimumLoadingDuration = args[5] as ULong

    val snapshot = SearchSnapshot(
      quickLinks,
      searchResults,
      recentSearches,
      adsSuppressed,
      resultsHidden,
      minimumLoadingDuration,
    )
    emit(snapshot)
  }

  // Emits the first advert that isn't NoAdvert, or NoAdvert when there is none.
  internal suspend fun FlowCollector<Advert>.emitFirstAdvert(args: Array<Advert>) {
    val firstAdvert = args.firstOrNull { it != NoAdvert } ?: NoAdvert
    emit(firstAdvert)
  }

  internal suspend fun saveRemoteConfig(
    holder: TaggedHolder,
    configWriter: ConfigWriter,
  ) {
    // Only a value that isn't a ConfigValue fails here; its type arguments are not checked at
    // runtime.
    @Suppress("UNCHECKED_CAST")
    configWriter.save(holder.value as ConfigValue<Any, Any>)
  }
}
