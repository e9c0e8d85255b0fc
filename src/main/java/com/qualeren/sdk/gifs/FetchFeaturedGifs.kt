/*
 * Requests up to 32 featured GIFs, with the fixed query parameters merged over the SDK's shared
 * parameters, and converts them to Vibes tagged "featured". A null result list gives an empty
 * list, and items that toVibe maps to null are dropped.
 */
package com.qualeren.sdk.gifs

import com.qualeren.sdk.Vibe

/**
 * Fetches featured GIFs from Tenor and maps them to [Vibe]s.
 */
internal class FetchFeaturedGifs(private val sdk: MochaGifsSdk) {

    suspend operator fun invoke(): List<Vibe> {
        val queryParams: MutableMap<String, String> = mutableMapOf()
        queryParams["limit"] = 32.toString()
        queryParams["media_filter"] = "gif,nanogif"
        queryParams["contentfilter"] = "high"

        val response = sdk.tenorApi.featured(sdk.userAgent, sdk.tenorParams + queryParams)
        return response.results?.mapNotNull { it.toVibe("featured") } ?: emptyList()
    }
}
