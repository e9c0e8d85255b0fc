/*
 * Holds one brand keyword diff record as Moshi parses it, with every field nullable, and converts
 * it into a BrandKeywordEntity.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiBrandKeyword(
        @Json(name = "uid") override val uid: String?,
        @Json(name = "brand_uid") val brandUid: String?,
        @Json(name = "keyword") val keyword: String?,
        @Json(name = "diffOperation") override val diffOperation: String?
) : DiffItem {

    /**
     * Checks uid, brandUid and keyword in that order and throws MochaSdkException at the first
     * null one. diffOperation is not carried into the entity.
     */
    fun toEntity() = BrandKeywordEntity(
            0,
            uid ?: throw MochaSdkException("No UID specified for brand keyword"),
            brandUid ?: throw MochaSdkException("No brand-UID specified for brand keyword"),
            keyword ?: throw MochaSdkException("No keyword specified for brand keyword")
    )
}
