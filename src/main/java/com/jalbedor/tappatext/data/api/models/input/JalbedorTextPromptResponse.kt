/*
 * Moshi model of the top-level text prompt response, which requires a "result" object.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class JalbedorTextPromptResponse(
    @Json(name = "result") val result: Result,
)
