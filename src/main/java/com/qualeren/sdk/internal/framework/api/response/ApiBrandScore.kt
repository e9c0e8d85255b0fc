/*
 * Holds six double weights keyed to brand fields, with defaults of title 10, root domain 15,
 * search terms 5 and 1 for the rest; the adapter falls back to these for any absent key.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBrandScore(
    @Json(name = "title") val title: Double = 10.0,
    @Json(name = "description") val description: Double = 1.0,
    @Json(name = "root_domain") val rootDomain: Double = 15.0,
    @Json(name = "search_terms") val searchTerms: Double = 5.0,
    @Json(name = "hashtags") val hashtags: Double = 1.0,
    @Json(name = "keywords") val keywords: Double = 1.0,
)
