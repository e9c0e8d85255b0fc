/*
 * Holds the child conditions listed under the JSON key "or" and implements Condition. equals and
 * hashCode compare the array's elements, so two instances parsed from the same JSON are equal even
 * though their arrays are distinct objects.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionOr(
    @Json(name = "or")
    @JvmField val conditions: Array<Condition>?
): Condition {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionOr

        if (conditions != null) {
            if (other.conditions == null) return false
            // Element order matters, and each element's own equals decides a match, so nested And
            // or Or conditions compare by content too.
            if (!conditions.contentEquals(other.conditions)) return false
        } else if (other.conditions != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, consistent with equals treating two null arrays as equal.
        return conditions?.contentHashCode() ?: 0
    }
}
