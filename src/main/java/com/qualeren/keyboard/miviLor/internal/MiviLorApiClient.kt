package com.qualeren.keyboard.miviLor.internal

import androidx.annotation.Keep
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET

/**
 * Provide access to fetching MiviLor content from a remote host.
 */
internal interface MiviLorApiClient {

    /**
     * "." resolves to the base URL itself, so the filter and campaign path chosen when the client
     * is built decide what is fetched.
     */
    @GET(".")
    suspend fun fetchMedia(): Response<List<Item>>

    @Keep
    data class Item(
        @Json(name = "type")
        val type: String,
        @Json(name = "created")
        val created: String,
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "image_url")
        val imageUrl: String? = null,
        @Json(name = "url")
        val url: String,
        @Json(name = "id")
        val youtubeId: String? = null,
        @Json(name = "title")
        val youtubeTitle: String? = null,
        @Json(name = "thumbnails")
        val youtubeThumbnails: List<YoutubeThumbnail>? = null,
    )

    @Keep
    data class YoutubeThumbnail(
        @Json(name = "url")
        val url: String
    )
}
