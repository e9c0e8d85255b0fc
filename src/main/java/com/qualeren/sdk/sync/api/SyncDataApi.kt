package com.qualeren.sdk.sync.api

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Reads a data set's records from the data URL that its ref or object gave (a full URL on the
 * data server).
 */
internal interface SyncDataApi {

    @GET
    fun getClientConfig(@Url url: String): Call<List<ApiClientConfig>>

    @GET
    fun getQuickLinks(@Url url: String): Call<List<ApiQuickLink>>
}
