/*
 * Holds the child conditions listed under the JSON key "and" and implements Condition. Equality
 * and hashing look at the array's elements rather than the array object, so two instances built
 * from the same JSON compare equal.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionAnd(
    @Json(name = "and")
    @JvmField val conditions: Array<Condition>?
): Condition {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionAnd

        if (conditions != null) {
            if (other.conditions == null) return false
            // Compares element by element in order, using each element's own equals, so nested
            // ConditionAnd or ConditionOr values also compare by content.
            if (!conditions.contentEquals(other.conditions)) return false
        } else if (other.conditions != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which matches equals treating two null arrays as equal.
        return conditions?.contentHashCode() ?: 0
    }
}
