package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.Vibe
import java.lang.ref.Reference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Searches the vibes of [type] matching [query] on the vibes channel and suspends until the search loop has
 * run it (SearchVibesCoroutine holds the same bridge from the callback to the coroutine).
 */
suspend fun SearchRepository.searchVibes(query: String, type: Vibe.Type): List<Vibe> {
    lateinit var callback: (SearchResults) -> Unit
    val results = suspendCoroutine { continuation ->
        callback = { continuation.resume(it) }
        search(Search(query, SearchChannel.vibesChannel).vibes(type), callback)
    }
    // The repository holds callbacks weakly: this keeps the callback alive until it has been called.
    Reference.reachabilityFence(callback)
    return results.results.filterIsInstance<Vibe>()
}
