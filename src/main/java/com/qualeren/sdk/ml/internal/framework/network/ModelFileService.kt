/*
 * Retrofit endpoint that GETs any URL given per call, streaming the body instead of buffering it.
 */
package com.qualeren.sdk.ml.internal.framework.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface ModelFileService {

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
