/*
 * Holds an optional integer read from the JSON key "min_android_version", which is null when the
 * key is absent.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionMinAndroidVersion(
    @Json(name = "min_android_version")
    @JvmField val minAndroidVersion: Int?
): Condition
