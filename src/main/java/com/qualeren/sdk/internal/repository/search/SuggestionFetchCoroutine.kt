package com.qualeren.sdk.internal.repository.search

import B9.SearchSession

import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResults

import java.lang.ref.WeakReference

internal class SuggestionFetchCoroutine(
    private val deps: SearchSession,
    private val search: Search,
    private val listener: (SearchResults) -> Unit,
) {
    suspend fun run() {
        // The observer holder gets only a weak reference to the listener.
        val listenerRef = WeakReference(listener)
        val searchObserverHolder = SearchObserverHolder(search, listenerRef, deps.lifecycleOwner)
        val flow = deps.flow
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(searchObserverHolder)
    }
}
