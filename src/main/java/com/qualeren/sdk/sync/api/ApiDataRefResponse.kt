/*
 * Models a data reference response with the current key, the previous one, update and creation
 * times as nullable Longs, and a url, all of them optional.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiDataRefResponse(
        @Json(name = "previous") val previous: String?,
        @Json(name = "key") val key: String?,
        @Json(name = "updated") val updated: Long?,
        @Json(name = "created") val created: Long?,
        @Json(name = "url") val url: String?
)
