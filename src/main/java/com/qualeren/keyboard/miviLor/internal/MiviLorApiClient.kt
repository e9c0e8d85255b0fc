package com.qualeren.keyboard.miviLor.internal

import androidx.annotation.Keep
import json.JsonName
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
        @JsonName("type")
        val type: String,
        @JsonName("created")
        val created: String,
        @JsonName("text")
        val text: String? = null,
        @JsonName("image_url")
        val imageUrl: String? = null,
        @JsonName("url")
        val url: String,
        @JsonName("id")
        val youtubeId: String? = null,
        @JsonName("title")
        val youtubeTitle: String? = null,
        @JsonName("thumbnails")
        val youtubeThumbnails: List<YoutubeThumbnail>? = null,
    )

    @Keep
    data class YoutubeThumbnail(
        @JsonName("url")
        val url: String
    )
}
