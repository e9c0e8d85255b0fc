package com.qualeren.sdk.cashback.internal

internal suspend fun CashbackSdk.loadKeywords(searchResults: BrandSearchResult) {
    // A null brands list emits null, the same value collectors get after a failed search.
    val list = searchResults.brands?.map { brand -> brand.keyword }
    _keywords.emit(list)
}
