package com.calsara.keyboard.features.mainApp.core.repository

import androidx.annotation.Keep
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ue.b_2

interface NewsApiClient {

    /**
     * Requests the base URL itself. A null limit leaves the limit parameter out of the query.
     */
    @GET(".")
    fun fetchItems(@Query("limit") limit: Int?): Single<List<Item>>

    @Keep
    data class Item(
        @b_2("created") val created: String,
        @b_2("text") val text: String? = null,
        @b_2("image_url") val imageUrl: String? = null,
        @b_2("url") val url: String,
    )
}
