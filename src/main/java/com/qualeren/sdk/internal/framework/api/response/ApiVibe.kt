/*
 * Describes one vibe as it arrives from the API, along with its nested creatives, and turns it
 * into the rows the SDK stores. toEntity builds a VibeEntity: it rejects records that lack uid or
 * type and fills the other gaps with defaults. toCategoryItems makes one category row for each
 * category name. The @Json names fix the JSON shape that the adapter classes read and write.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.TypeConverters
import com.qualeren.sdk.internal.framework.database.VibeCategoryEntity
import com.qualeren.sdk.internal.framework.database.VibeEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Every field is nullable, so partial records still decode. featured becomes false only when its
 * key is absent; if the JSON sends it as null, it stays null.
 */
@JsonClass(generateAdapter = true)
internal class ApiVibe(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "creatives") val creatives: List<Creative>?,
    @Json(name = "keywords") val keywords: Array<String>?,
    @Json(name = "featured") val featured: Boolean? = false,
    @Json(name = "categories") val categories: Array<String>?,
    @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {
    companion object {
        // A predefined type object for creating the creatives list type with Moshi
        private val creativesListType = Types.newParameterizedType(
            List::class.java,
            Creative::class.java,
        )
    }

    @JsonClass(generateAdapter = true)
    class Creative(
        @Json(name = "url") val url: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "width") val width: Int? = 0,
        @Json(name = "height") val height: Int? = 0,
    )

    /**
     * Throws MochaSdkException naming uid or type if either is missing. A missing createdAt
     * becomes the current time in milliseconds and a missing rank becomes 0. creatives is stored
     * as a JSON string produced by the Moshi passed in.
     */
    fun toEntity(moshi: Moshi): VibeEntity = VibeEntity(
        0,
        uid ?: throw MochaSdkException("ApiVibe Missing: uid"),
        type ?: throw MochaSdkException("ApiVibe Missing: type"),
        createdAt ?: System.currentTimeMillis(),
        name,
        thumbnail,
        rank ?: 0,
        featured,
        moshi
            .adapter<List<Creative>?>(creativesListType)
            .toJson(creatives),
        TypeConverters.joinStrings(keywords),
    )

    /**
     * Pairs each category name with the rank the caller passes, not with this vibe's rank field.
     * Returns null, not an empty list, when categories is absent.
     */
    fun toCategoryItems(rank: Int) = categories?.map { VibeCategoryEntity(it, rank) }?.toList()
}
