/*
 * Holds the non-null array of strings under the JSON key "required_packages". equals and hashCode
 * compare that array by its elements, not by object identity.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionRequiredPackages(
    @Json(name = "required_packages")
    @JvmField val packages: Array<String>
): Condition {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionRequiredPackages

        // Compares in order, so ["a","b"] and ["b","a"] are not equal, while two separate arrays
        // holding ["a","b"] are.
        if (!packages.contentEquals(other.packages)) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from the elements in order, matching equals.
        return packages.contentHashCode()
    }
}
