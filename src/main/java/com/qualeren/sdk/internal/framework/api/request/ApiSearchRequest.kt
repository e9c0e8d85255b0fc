package com.qualeren.sdk.internal.framework.api.request

import ha.o_2
import ha.t_2

/**
 * All three fields are non-null, and the adapter rejects input that lacks any of them.
 */
@t_2(generateAdapter = true)
class ApiSearchRequest(
    @o_2(name = "client_id") val clientId: String,
    @o_2(name = "campaign_id") val campaignId: String,
    @o_2(name = "text") val text: String
)
