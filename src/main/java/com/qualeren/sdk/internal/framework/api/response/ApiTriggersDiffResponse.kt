package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Diff payload for triggers: strings under "delete" and ApiTrigger entries under "insert", each
 * null when absent.
 */
@JsonClass(generateAdapter = true)
internal class ApiTriggersDiffResponse(
  @Json(name = "delete") val deletes: Array<String>?,
  @Json(name = "insert") val inserts: Array<ApiTrigger>?,
)
