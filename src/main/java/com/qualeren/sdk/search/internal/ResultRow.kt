// A row of the search widget's result list: one search result (a suggestion, brand, product or
// vibe) with the text searched and the terms that text was parsed into.
package com.qualeren.sdk.search.internal

data class ResultRow(@JvmField val value: Any, @JvmField val searchText: String, @JvmField val searchTerms: Set<String>)
