package com.qualeren.sdk.shop

import app.core.LogFacade
import com.qualeren.sdk.Product
import com.qualeren.sdk.ProductResults
import io.reactivex.functions.Consumer

/** What the shop search found for a conversation category. */
class ShopSearchResults(@JvmField val results: List<*>?)

/**
 * Keeps the latest shop recommendations and posts them to the shop's live data. A search without
 * results gives empty recommendations.
 */
internal class RecommendationsReceiver(private val sdk: MochaShopSdk) : Consumer<Any?> {
  override fun accept(response: Any?) {
    val results = (response as ShopSearchResults).results
    val productResults = ProductResults(results?.map { it as Product } ?: emptyList())
    sdk.cachedResults = productResults
    sdk._recommendationsLiveData.postValue(productResults)
    LogFacade.info("Results: " + productResults.products.joinToString(","))
  }
}
