/*
 * Retrofit calls for a sync server: resolve a ref, fetch one object by id, and stream the hashes
 * between two points.
 */
package com.qualeren.sdk.sync.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

internal interface ApiDataService {

    /**
     * The encoded path sends any slashes in ref unescaped.
     */
    @GET("refs/{ref}")
    fun fetchRef(@Path(value = "ref", encoded = true) ref: String): Call<ApiDataRefResponse>

    @GET("objects/{id}")
    fun fetchObject(@Path("id") id: String): Call<ApiDataObjectResponse>

    /**
     * The streamed body must be read and closed by the caller.
     */
    @GET("next_hash/{from}/{to}")
    @Streaming
    fun fetchNextHashes(
            @Path("from") from: String,
            @Path("to") to: String,
            @Query("maxRecords") maxRecords: Int,
    ): Call<ResponseBody>
}
