/*
 * Holds one banner as received from the API and turns it into a BannerEntity. The entity keeps the
 * uid separately, plus the whole banner re-encoded as JSON text by the given Moshi. Only uid is
 * required; the other fields travel inside that text.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.BannerEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.internal.Util

@JsonClass(generateAdapter = true)
data class ApiBanner(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {


    fun toDatabaseBanner(moshi: Moshi): BannerEntity {
        return BannerEntity(
            0,
            uid ?: throw MochaSdkException("ApiBanner Missing: uid"),
            moshi.adapter<ApiBanner>(ApiBanner::class.java, Util.NO_ANNOTATIONS, null).toJson(this)
        )
    }
}
