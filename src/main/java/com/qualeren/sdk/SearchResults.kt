package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * What a [Search] found: its results (brands, products, suggestions, vibes), the error that
 * stopped it if any, whether nothing was found, whether the text held censored words, and the
 * search terms the text was parsed into.
 */
@Keep
data class SearchResults(
    val search: Search,
    val results: List<Any>,
    val error: Throwable?,
    val isSearchEmpty: Boolean,
    val hasCensoredWords: Boolean,
    @JvmField val searchTerms: Set<String>,
)
