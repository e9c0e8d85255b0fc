/*
 * Retrofit interface that fetches a list of Item records from the base URL as an RxJava Single.
 */
package com.calsara.keyboard.features.mainApp.core.repository

import androidx.annotation.Keep
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import com.google.gson.annotations.SerializedName

interface NewsApiClient {

    @GET(".")
    fun fetchItems(@Query("limit") limit: Int?): Single<List<Item>>

    @Keep
    data class Item(
        @SerializedName("created") val created: String,
        @SerializedName("text") val text: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("url") val url: String,
    )
}
