/*
 * Moshi model of the result object: a list of choices and a usage object, both under required
 * keys.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "choices") val choices: List<Choice>,
    @Json(name = "usage") val usage: Usage,
)
