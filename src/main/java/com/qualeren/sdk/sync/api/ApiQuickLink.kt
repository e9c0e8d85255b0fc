/*
 * Moshi-mapped wire form of a quick link whose fields may all be null; toQuickLink turns it into
 * the SDK QuickLink and insists only on a uid.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiQuickLink(
        @Json(name = "uid") val uid: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "link") val link: String?,
        @Json(name = "thumbnail") val thumbnail: String?,
        @Json(name = "androidPackageName") val packageName: String?,
        @Json(name = "fallbackUrl") val fallbackUrl: String?,
        @Json(name = "m") val value: Double?,
        @Json(name = "diffOperation") val diffOperation: String?,
) {
    @Throws(MochaSdkException::class)
    fun toQuickLink(linkFactory: MochaLinkWrapper): QuickLink {
        // A missing uid throws MochaSdkException; title, packageName and fallbackUrl pass through
        // unchanged and may be null.
        val validUid = uid ?: throw MochaSdkException("No uid specified for quick link")
        // link goes through the factory and thumbnail through ImageUrlUtils.withDpr, with no null
        // check here.
        val mochaLink = linkFactory.createLink(link)
        val thumbnailUrl = ImageUrlUtils.withDpr(thumbnail)
        return QuickLink(validUid, title, mochaLink, thumbnailUrl, packageName, fallbackUrl)
    }
}
