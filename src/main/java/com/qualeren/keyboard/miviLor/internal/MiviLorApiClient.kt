/*
 * Retrofit interface for the feed. fetchMedia is a suspend call that GETs the base URL itself,
 * because "." resolves to it. It returns the raw Response, so HTTP errors arrive as a value rather
 * than an exception.
 */
package com.qualeren.keyboard.miviLor.internal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET

/**
 * Provide access to fetching MiviLor content from a remote host.
 */
internal interface MiviLorApiClient {

    @GET(".")
    suspend fun fetchMedia(): Response<List<Item>>

    @Keep
    data class Item(
        @SerializedName("type")
        val type: String,
        @SerializedName("created")
        val created: String,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("url")
        val url: String,
        @SerializedName("id")
        val youtubeId: String? = null,
        @SerializedName("title")
        val youtubeTitle: String? = null,
        @SerializedName("thumbnails")
        val youtubeThumbnails: List<YoutubeThumbnail>? = null,
    )

    @Keep
    data class YoutubeThumbnail(
        @SerializedName("url")
        val url: String
    )
}
