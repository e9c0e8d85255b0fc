/*
 * Hands a search and its result listener to the search store's flow for processing. The holder it
 * emits keeps only a weak reference to the listener.
 */
package com.qualeren.sdk.internal.repository.search

import app.search.SearchStore

import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResults

import java.lang.ref.WeakReference

internal class SuggestionFetchCoroutine(
    private val deps: SearchStore,
    private val search: Search,
    private val listener: ((SearchResults) -> Unit)?,
) {
    suspend fun run() {
        val listenerRef = WeakReference(listener)
        val searchObserverHolder = SearchObserverHolder(search, listenerRef, deps.results)
        val flow = deps.flow
        // Suspends until the store's search loop takes the search.
        flow.emit(searchObserverHolder)
    }
}
