/*
 * Holds one product keyword diff record as Moshi parses it, with every field nullable, and
 * converts it into a ProductKeywordEntity.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.qualeren.sdk.internal.framework.database.ProductKeywordEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiProductKeyword(
        @Json(name = "uid") override val uid: String?,
        @Json(name = "product_uid") val productUid: String?,
        @Json(name = "keyword") val keyword: String?,
        @Json(name = "diffOperation") override val diffOperation: String?
) : DiffItem {

    /**
     * Checks uid, productUid and keyword in that order and throws MochaSdkException at the first
     * null one. diffOperation is dropped, and unlike the brand version, no leading 0 is passed.
     */
    fun toEntity() = ProductKeywordEntity(
            uid ?: throw MochaSdkException("No UID specified for product keyword"),
            productUid ?: throw MochaSdkException("No product-UID specified for keyword"),
            keyword ?: throw MochaSdkException("No keyword specified for product keyword")
    )
}
