package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Diff payload for products: strings under "delete" and ApiProduct entries under "insert", each
 * null when absent.
 */
@JsonClass(generateAdapter = true)
internal class ApiProductsDiffResponse(
  @Json(name = "delete") public val deletes: Array<String>?,
  @Json(name = "insert") public val inserts: Array<ApiProduct>?,
)
