/*
 * Retrofit interface for a streamed GET to a full URL built by the caller.
 */
package com.qualeren.sdk.internal.repository.search

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SearchApi {

    @GET
    @Streaming
    suspend fun fetch(@Url url: String): ResponseBody
}
