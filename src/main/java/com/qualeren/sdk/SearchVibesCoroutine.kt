package com.qualeren.sdk

import app.core.LogFacade
import descriptors.SearchCallback
import kotlin.coroutines.suspendCoroutine

/**
 * Searches for vibes using the Mocha SDK's search system.
 * 
 * This bridges the callback-based search API to a suspend function:
 * the coroutine is suspended until the search callback resumes it.
 * 
 * @param vibeType Type of vibe search
 * @param query Search query string
 * @param mochaSdkSearch The SDK's search interface
 * @return Search results from the SDK
 */
public suspend fun searchVibes(
    vibeType: Vibe.Type?,
    query: String,
    mochaSdkSearch: MochaSdkSearch
): Any? {
    // Log what type of search we're performing
    LogFacade.logger.v("searchVibes: ${vibeType.toString()} for $query")
    
    // suspendCoroutine must be resumed exactly once by the callback. If the search never calls
    // back, this coroutine stays suspended, and cancelling it does not interrupt the wait. A
    // second resume throws IllegalStateException.
    return suspendCoroutine { continuation ->
        // Create a callback that will resume the coroutine when search completes
        val searchCallback = SearchCallback(continuation, 2)
        
        // Get the search channel for vibes
        val vibesChannel = SearchChannel.vibesChannel
        
        // Create search request with vibe type and query
        val searchRequest = Search(query, vibesChannel).vibes(vibeType)
        
        // Execute the search - callback will be called when results are ready
        mochaSdkSearch.search(searchRequest, searchCallback)
    }
}
