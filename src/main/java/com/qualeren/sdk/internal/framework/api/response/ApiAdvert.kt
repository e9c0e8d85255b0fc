/*
 * Holds one advert as received from the API, with every field nullable so a partial payload still
 * deserializes, and converts it to a database AdvertEntity. It takes part in diffs through
 * DiffItem, which exposes uid and diffOperation.
 */
package com.qualeren.sdk.internal.framework.api.response

import org.threeten.bp.LocalDateTime
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.AdvertEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with the generated ApiAdvertJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class ApiAdvert(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "external_id") val externalId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "valid_from") val validFrom: LocalDateTime?,
    @Json(name = "valid_to") val validTo: LocalDateTime?,
    @Json(name = "root_domain") val rootDomain: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "image_width") val imageWidth: Int?,
    @Json(name = "image_height") val imageHeight: Int?,
    @Json(name = "link") val link: String?,
    @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {


    fun toDatabaseAdvert(): AdvertEntity {
        // The fields uid, externalId, rootDomain and link are needed for storage. The first one
        // found null, in that order, aborts with MochaSdkException, while the other fields pass
        // through as null.
        val uid = uid ?: throw MochaSdkException("ApiAdvert Missing: uid")
        val externalId = externalId ?: throw MochaSdkException("ApiAdvert Missing: externalId")
        val rootDomain = rootDomain ?: throw MochaSdkException("ApiAdvert Missing: rootDomain")
        val link = link ?: throw MochaSdkException("ApiAdvert Missing: link")
        return AdvertEntity(
            0,
            uid,
            externalId,
            title,
            description,
            price,
            validFrom,
            validTo,
            rootDomain,
            image,
            imageWidth,
            imageHeight,
            link
        )
    }
}
