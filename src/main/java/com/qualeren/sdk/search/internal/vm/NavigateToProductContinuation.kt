/*
 * Saves a present product short name as a recent search, then passes the click to the product
 * router.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.Product

internal suspend fun SearchViewModel.navigateToProduct(product: Product, index: Int) {
    product.shortName?.let {
        recentSearchStorage.addRecent(it)
    }
    val productRouter = routerHolder
        .routers
        .productRouter
    productRouter.onProductClick(product, index)
}
