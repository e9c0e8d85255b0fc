/*
 * Moshi model of the nested error object; its only field, message, is required.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ErrorInfo(
    @Json(name = "message") val message: String,
)
