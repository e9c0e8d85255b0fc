/*
 * Emits each result brand's keyword, or null when brands is null; any brand that is not a
 * BrandKeywordEntity throws.
 */
package com.qualeren.sdk.cashback.internal

import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity

internal suspend fun CashbackSdk.loadKeywords(searchResults: BrandSearchResult) {
    val list = searchResults.brands?.map { brand -> (brand as BrandKeywordEntity).keyword }
    _keywords.emit(list)
}
