/*
 * Models a data object response with a key, a creation time read as a nullable Long, and a url,
 * all of them optional.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiDataObjectResponse(
        @Json(name = "key") val key: String?,
        @Json(name = "created") val created: Long?,
        @Json(name = "url") val url: String?
)
