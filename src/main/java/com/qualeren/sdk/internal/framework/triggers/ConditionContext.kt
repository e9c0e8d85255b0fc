/*
 * Wraps one ConditionContextType value read from the JSON key "context", which is null when the
 * key is missing.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionContext(
    @Json(name = "context")
    @JvmField val context: ConditionContextType?
): Condition
