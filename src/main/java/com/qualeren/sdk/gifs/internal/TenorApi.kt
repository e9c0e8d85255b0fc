/*
 * Retrofit interface of the GIF API. Each suspend function sends one GET to its v2 path and
 * suspends until the reply body is converted to the declared type. Every call takes a User-Agent
 * header and a map of query parameters that the caller builds. Any @Query arguments are appended
 * after the map's entries.
 */
package com.qualeren.sdk.gifs.internal

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The GIF API (Tenor v2 style): featured and searched GIFs, categories, and share registration.
 */
interface TenorApi {

    @GET("v2/featured")
    suspend fun featured(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
    ): ApiGifsResponse

    @GET("v2/search")
    suspend fun search(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
    ): ApiGifsResponse

    @GET("v2/categories")
    suspend fun categories(
        @Header("User-Agent") userAgent: String,
        @QueryMap tenorParams: Map<String, String>,
        @Query("type") type: String,
        @Query("contentfilter") contentFilter: String,
    ): ApiCategoriesResponse

    /**
     * The reply comes back as a raw ResponseBody that no model class parses.
     */
    @GET("v2/registershare")
    suspend fun register(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
        @Query("id") id: String,
        @Query("q") query: String,
    ): ResponseBody
}
