/*
 * Holds one product record as parsed from JSON, with every field nullable, and turns it into
 * database rows. toProductEntity builds the product row. toCategoryEntries builds one category row
 * per category string once the product's id is known.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.ProductCategoryEntity
import com.qualeren.sdk.internal.framework.database.ProductEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiProduct(
  @Json(name = "uid") override val uid: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "shortName") val shortName: String?,
  @Json(name = "sector") val sector: String?,
  @Json(name = "price") val price: String?,
  @Json(name = "link") val link: String?,
  @Json(name = "offer_label") val offerLabel: String?,
  @Json(name = "rank") val rank: Int?,
  @Json(name = "rootDomain") val rootDomain: String?,
  @Json(name = "site") val site: String?,
  @Json(name = "keywords") val keywords: Array<String>?,
  @Json(name = "creatives") val creatives: Creatives?,
  @Json(name = "categories") val categories: Array<String>?,
  @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {
  /**
   * Only uid is required. rank defaults to 0, and thumbnail and logo are null when creatives is
   * absent.
   */
  fun toProductEntity() = ProductEntity(
    0,
    uid ?: throw MochaSdkException("ApiProduct Missing: uid"),
    name,
    shortName,
    sector,
    price,
    link,
    offerLabel,
    rank ?: 0,
    rootDomain,
    site,
    creatives?.thumbnail,
    creatives?.logo,
    keywords,
  )

  /**
   * Returns null, not an empty list, when categories is null; duplicate categories yield duplicate
   * rows.
   */
  fun toCategoryEntries(productId: Int) = categories?.map { category ->
    ProductCategoryEntity(
      category,
      productId,
    )
  }?.toList()

  @JsonClass(generateAdapter = true)
  class Creatives(
    @Json(name = "product") val thumbnail: String?,
    @Json(name = "logosqr") val logo: String?,
  )
}
