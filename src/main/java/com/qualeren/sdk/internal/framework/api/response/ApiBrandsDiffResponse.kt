package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of the brands diff; diff is null when the key is absent.
 */
@JsonClass(generateAdapter = true)
internal class ApiBrandsDiffResponse(
    @Json(name = "diff") val diff: Array<ApiBrand>?,
)
