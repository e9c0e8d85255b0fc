/*
 * Search request body of client id, campaign id and query text, all non-null, written under
 * snake_case keys.
 */
package com.qualeren.sdk.internal.framework.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSearchRequest(
    @Json(name = "client_id") val clientId: String,
    @Json(name = "campaign_id") val campaignId: String,
    @Json(name = "text") val text: String
)
