/*
 * Holds one brand record from a diff payload, with every field nullable so that partial JSON still
 * parses, and turns it into database rows. toBrandEntity insists on uid, type and rank, throwing
 * MochaSdkException when any of them is absent, and copies the other fields as they are.
 * toCategoryItems expands the category strings into BrandCategoryEntity rows tied to a row id that
 * the caller supplies. Categories and diffOperation are not copied into the brand entity, so they
 * are only reachable through this object.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.internal.framework.database.BrandCategoryEntity
import com.qualeren.sdk.internal.framework.database.BrandEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model of a Brand returned by the Brand Diff endpoint.
 */
@JsonClass(generateAdapter = true)
internal class ApiBrand(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "shortName") val shortName: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "offerLabel") val offerLabel: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "creatives") val creatives: Creatives?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "site") val site: String?,
    @Json(name = "rootDomain") val rootDomain: String?,
    @Json(name = "search_terms") val searchTerms: Array<String>?,
    @Json(name = "hashtags") val hashtags: Array<String>?,
    @Json(name = "keywords") val keywords: Array<String>?,
    @Json(name = "searchUrl") val searchUrl: String?,
    @Json(name = "recommendable") val recommendable: Boolean?,
    @Json(name = "categories") val categories: Array<String>?,
    @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {
    /**
     * Of these four values, toBrandEntity copies only logoSquare and icons into the entity;
     * favIcon and logo are parsed but not stored by it.
     */
    @JsonClass(generateAdapter = true)
    internal class Creatives(
        @Json(name = "favicon") val favIcon: String?,
        @Json(name = "logo") val logo: String?,
        @Json(name = "logosqr") val logoSquare: String?,
        @Json(name = "icons") val icons: Array<String>?,
    )

    /**
     * Returns null when the payload had no categories and an empty list for an empty array;
     * otherwise each string is paired with the same rowId, so ["a","b"] with rowId 7 gives two
     * entities, both pointing at 7.
     */
    fun toCategoryItems(rowId: Int): List<BrandCategoryEntity>? {
        return categories?.map { BrandCategoryEntity(it, rowId) }?.toList()
    }

    /**
     * Fails fast on a missing uid, type or rank, so one malformed brand aborts the conversion
     * rather than storing a partial row; the constant 0 goes in the entity's first constructor
     * slot.
     */
    fun toBrandEntity(): BrandEntity {
        return with(ImageUrlUtils.HEIGHT_PATTERN) {
            BrandEntity(
                0,
                uid ?: throw MochaSdkException("ApiBrand Missing: uid"),
                type ?: throw MochaSdkException("ApiBrand Missing: type"),
                title,
                shortName,
                link,
                offerLabel,
                description,
                rank?.toInt() ?: throw MochaSdkException("ApiBrand Missing: rank"),
                rootDomain,
                site,
                creatives?.logoSquare,
                creatives?.icons,
                searchTerms,
                hashtags,
                keywords,
                searchUrl,
                recommendable,
            )
        }
    }
}
