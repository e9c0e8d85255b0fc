/*
 * Moshi model of one choice: a required text and an integer index, each read from the JSON key of
 * the same name.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Choice(
    @Json(name = "text") val text: String,
    @Json(name = "index") val index: Int,
)
