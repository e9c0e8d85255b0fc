/*
 * Wraps one required string that is read and written under the JSON name "translate_to_lang".
 */
package com.jalbedor.tappatext.data.api.models.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Params(
    @Json(name = "translate_to_lang") val translateToLang: String
)
