package com.qualeren.sdk.internal.framework.api.response

import ha.o_2
import ha.t_2

/**
 * Either array may be absent or null, so callers must handle null for both.
 */
@t_2(generateAdapter = true)
class ApiAdvertsDiffResponse(
    @o_2(name = "delete") val deletes: Array<String>?,
    @o_2(name = "insert") val inserts: Array<ApiAdvert>?,
)
