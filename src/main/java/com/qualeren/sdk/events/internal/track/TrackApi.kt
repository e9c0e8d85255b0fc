package com.qualeren.sdk.events.internal.track

import retrofit2.Call
import retrofit2.http.HEAD
import retrofit2.http.QueryMap

/**
 * Tracks an event with a HEAD request whose query parameters carry the event data.
 */
internal interface TrackApi {

    /**
     * The path "." resolves to the Retrofit base URL; encoded = true sends the values unescaped,
     * so they must already be encoded.
     */
    @HEAD(".")
    fun trackEvent(
        @QueryMap(encoded = true) params: Map<String, String>
    ): Call<Void>
}
