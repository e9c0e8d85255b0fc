/*
 * Moshi model of an error body whose "error" key holds a nested ErrorInfo object.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "error") val error: ErrorInfo,
)
