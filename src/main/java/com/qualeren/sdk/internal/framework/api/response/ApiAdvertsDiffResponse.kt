/*
 * Diff payload with an optional "delete" array of strings and an optional "insert" array of
 * ApiAdvert.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAdvertsDiffResponse(
    @Json(name = "delete") val deletes: Array<String>?,
    @Json(name = "insert") val inserts: Array<ApiAdvert>?,
)
