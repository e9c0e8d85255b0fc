/*
 * Saves a present brand short name as a recent search, then passes the click to the brand router.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.Brand

internal suspend fun SearchViewModel.navigateToBrand(brand: Brand, index: Int, items: Collection<String>) {
    brand.shortName?.let {
        recentSearchStorage.addRecent(it)
    }
    val brandRouter = routerHolder
        .routers
        .brandRouter
    brandRouter.onBrandClick(brand, index, items)
}
