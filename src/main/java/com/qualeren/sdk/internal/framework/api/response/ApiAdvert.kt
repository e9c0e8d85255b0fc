package com.qualeren.sdk.internal.framework.api.response

import Cd.f_2
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.VibeEntity
import ha.o_2
import ha.t_2

/**
 * Every field is nullable, so partial diff entries still parse. The required ones are enforced
 * only in toDatabaseAdvert.
 */
@t_2(generateAdapter = true)
class ApiAdvert(
    @o_2(name = "uid") val uid: String?,
    @o_2(name = "external_id") val externalId: String?,
    @o_2(name = "title") val title: String?,
    @o_2(name = "description") val description: String?,
    @o_2(name = "price") val price: String?,
    @o_2(name = "valid_from") val validFrom: f_2?,
    @o_2(name = "valid_to") val validTo: f_2?,
    @o_2(name = "root_domain") val rootDomain: String?,
    @o_2(name = "image") val image: String?,
    @o_2(name = "image_width") val imageWidth: Int?,
    @o_2(name = "image_height") val imageHeight: Int?,
    @o_2(name = "link") val link: String?,
    @o_2(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {

    override fun uid(): String? = uid

    /**
     * Checks uid, externalId, rootDomain and link in that order and throws MochaSdkException
     * naming the first missing one. id is always 0 here.
     */
    fun toDatabaseAdvert(): VibeEntity {
        val uid = uid ?: throw MochaSdkException("ApiAdvert Missing: uid")
        val externalId = externalId ?: throw MochaSdkException("ApiAdvert Missing: externalId")
        val rootDomain = rootDomain ?: throw MochaSdkException("ApiAdvert Missing: rootDomain")
        val link = link ?: throw MochaSdkException("ApiAdvert Missing: link")
        return VibeEntity(
            id = 0,
            uid = uid,
            externalId = externalId,
            name = title,
            description = description,
            price = price,
            validFrom = validFrom,
            validTo = validTo,
            rootDomain = rootDomain,
            imageUrl = image,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            clickUrl = link
        )
    }
}
