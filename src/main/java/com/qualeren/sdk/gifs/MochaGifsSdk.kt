/*
 * Wraps a GIF API client behind suspend methods that return Vibes or Packs for featured content,
 * search and categories, and that register shares. Every request sends the shared tenorParams
 * merged with per-call query parameters; with Map plus, the per-call values win on duplicate keys.
 * Most methods catch exceptions, log them and return an empty list, so callers cannot tell a
 * failure from an empty result, while registerGifShare lets exceptions reach the caller.
 */
package com.qualeren.sdk.gifs

import androidx.annotation.Keep
import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.gifs.internal.LocaleHolder
import com.qualeren.sdk.gifs.internal.TenorApi
import app.core.LogFacade
import util.runSuspendCatching

@Keep
class MochaGifsSdk(
    internal val userAgent: String,
    internal val tenorApi: TenorApi,
    locale: LocaleHolder
) {

    /**
     * Built once at construction, so country and locale stay fixed for the life of this instance
     * even if the device locale changes.
     */
    internal val tenorParams = mapOf(
        "key" to TENOR_API_KEY,
        "client_key" to TENOR_CLIENT_KEY,
        "country" to locale.country.value,
        "locale" to locale.language.value
    )

    suspend fun getContentPreviewGifs(): List<Vibe> {
        // Any failure from the featured fetch is logged and replaced with an empty list.
        val result = runSuspendCatching { FetchFeaturedGifs(this).invoke() }
        result.exceptionOrNull()?.let { LogFacade.logger.error("getFeaturedGifs failed", it) }
        return result.getOrDefault(emptyList())
    }

    fun hasRecentGifs(): Boolean {
        return false
    }

    fun getRecentGifs(): List<Vibe> {
        return emptyList()
    }

    fun addRecentGif(id: String) {
        // noop
    }

    suspend fun registerGifShare(vibe: Vibe) {
        // A null name is sent as an empty string.
        tenorApi.register(userAgent, tenorParams, vibe.id, vibe.name ?: "")
    }

    suspend fun getCategories(): List<Pack> {
        return try {
            val response = tenorApi.categories(
                userAgent = userAgent,
                tenorParams = tenorParams,
                type = QUERY_FEATURED,
                contentFilter = "high"
            )
            // Only the first 10 categories are kept, and each Pack's id is the API path.
            // currentTime is read once per item, so created and updated times match within a Pack.
            response.categories.take(TENOR_MAX_CATEGORIES).map { apiTag ->
                val currentTime = System.currentTimeMillis()
                Pack(
                    id = apiTag.path,
                    createdAt = currentTime,
                    updatedAt = currentTime,
                    name = apiTag.searchTerm,
                    thumbnail = apiTag.imageUrl
                )
            }
        } catch (e: Exception) {
            LogFacade.logger.error("getCategories error", e)
            emptyList()
        }
    }

    suspend fun searchGifs(query: String?): List<Vibe> {
        val queryParams: MutableMap<String, String> = mutableMapOf()
        // A null query leaves out q entirely and also passes null as the Vibe tag.
        query?.let { queryParams["q"] = it }
        queryParams["limit"] = 32.toString()
        queryParams["media_filter"] = "gif,nanogif"
        queryParams["contentfilter"] = "high"

        return try {
            val response = tenorApi.search(userAgent, tenorParams + queryParams)
            response.results?.mapNotNull { it.toVibe(query) } ?: emptyList()
        } catch (e: Exception) {
            LogFacade.logger.error("searchGifs error", e)
            emptyList()
        }
    }

    suspend fun getGifsForCategory(pack: Pack): List<Vibe> {
        // Strips one leading #, so "#happy" becomes "happy"; this lets a Pack whose id came from
        // an API path in getCategories be used as a search term.
        val categoryId = if (pack.id.startsWith("#")) pack.id.substring(1) else pack.id
        val queryParams: MutableMap<String, String> = mutableMapOf()
        queryParams["q"] = categoryId
        queryParams["limit"] = 32.toString()
        queryParams["media_filter"] = "gif,nanogif"
        queryParams["contentfilter"] = "high"
        queryParams["component"] = "categories"

        return try {
            val response = tenorApi.search(userAgent, tenorParams + queryParams)
            response.results?.mapNotNull { it.toVibe(pack.name) } ?: emptyList()
        } catch (e: Exception) {
            LogFacade.logger.error("getGifsForCategory error", e)
            emptyList()
        }
    }

    companion object {
        private const val QUERY_FEATURED = "featured"
        private const val TENOR_API_KEY = "YOUR_TENOR_API_KEY"
        private const val TENOR_CLIENT_KEY = "YOUR_TENOR_CLIENT_KEY"
        private const val TENOR_MAX_CATEGORIES = 10
    }
}
