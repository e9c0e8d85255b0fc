/*
 * Declares the shape of an error response: an optional message plus optional details holding an
 * array of body entries, each with its own optional message. Every field is nullable, so any of
 * them may be missing from the payload.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation directs Moshi to the matching JsonAdapter class for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
internal class ApiError(
    @Json(name = "message")
    val message: String?,
    @Json(name = "details")
    val details: Details?,
) {
    @JsonClass(generateAdapter = true)
    internal class Details(
        @Json(name = "body")
        val body: Array<Body>?,
    ) {
        @JsonClass(generateAdapter = true)
        class Body(
            @Json(name = "message")
            val message: String?,
        )
    }
}
