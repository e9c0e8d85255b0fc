package com.qualeren.sdk.internal.framework.triggers

import ha.Json
import ha.JsonClass

/**
 * minAndroidVersion is null when the JSON omits "min_android_version".
 */
@JsonClass(generateAdapter = true)
internal data class ConditionMinAndroidVersion(
    @Json(name = "min_android_version")
    val minAndroidVersion: Int?
): Condition
