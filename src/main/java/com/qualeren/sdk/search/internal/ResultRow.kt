// A row of the search widget's result list: one search result (a suggestion, brand, product,
// quick link or vibe) with the text searched and the terms that text was parsed into. The files
// that read it name the result `value`, `item`, `content` or `result`, and the searched text
// `query`; a brand row shows which of the searched terms are its shop categories.
package com.qualeren.sdk.search.internal

data class ResultRow(@JvmField val value: Any, @JvmField val searchText: String, @JvmField val searchTerms: Set<String>) : ListRow {
    val item: Any get() = value
    val content: Any get() = value
    val result: Any get() = value
    val query: String get() = searchText
    val shopCategories: Set<String> get() = searchTerms
}
