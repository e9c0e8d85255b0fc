/*
 * Wraps an optional Location read from the JSON key "location". A Location carries latitude,
 * longitude (JSON key "long"), radius and a mutable name.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionLocation(
    @Json(name = "location")
    @JvmField val location: ConditionLocation.Location?
): Condition {

    /**
     * Because name is declared in the class body, data-class equals, hashCode, toString and copy
     * ignore it. Two Locations differing only in name are equal.
     */
    @JsonClass(generateAdapter = true)
    internal data class Location(
        @Json(name = "lat")
        @JvmField val lat: Double?,

        @Json(name = "long")
        @JvmField val longitude: Double?,

        @Json(name = "radius")
        @JvmField val radius: Int?
    ) {
        @Json(name = "name")
        var name: String? = null
    }
}
