// A row of the search widget's result list: a search result (ResultRow) or the divider after the
// suggestions.
package com.qualeren.sdk.search.internal

sealed interface ListRow

object DividerRow : ListRow
