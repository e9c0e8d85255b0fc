/*
 * Holds one diff batch from the API: strings under delete and vibe records under insert.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiVibesDiffResponse(
    @Json(name = "delete") val deletes: Array<String>?,
    @Json(name = "insert") val inserts: Array<ApiVibe>?,
)
