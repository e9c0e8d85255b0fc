/*
 * Holds the string under the JSON key "network_connection" as raw text, which is null when the key
 * is absent.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionNetwork(
    @Json(name = "network_connection")
    val networkConnection: String?
): Condition
