/*
 * Holds one category read by Moshi from JSON: a required name and an optional precision_threshold
 * with float lower and upper bounds; toString returns only the name.
 */
package com.qualeren.sdk.ml.internal.tfmodel.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Category(
    @Json(name = "name")
    val name: String,
    @Json(name = "precision_threshold")
    val precisionThreshold: PrecisionThreshold? = null,
) {
    @JsonClass(generateAdapter = true)
    internal data class PrecisionThreshold(
        @Json(name = "lower")
        val lower: Float,
        @Json(name = "upper")
        val upper: Float,
    )

    override fun toString(): String {
        return name
    }
}
