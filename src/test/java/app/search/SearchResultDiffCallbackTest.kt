/*
 * Checks SearchResultDiffCallback's item and content comparisons on rows built from SDK models:
 * brands that differ only in score, a plain suggestion, and the shared divider row.
 */
package app.search

import com.qualeren.sdk.Brand
import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.search.internal.DividerRow
import com.qualeren.sdk.search.internal.ListRow
import com.qualeren.sdk.search.internal.ResultRow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchResultDiffCallbackTest {
    private val rows = SearchResultDiffCallback<ListRow>(3)

    /**
     * Only the score changes between calls; the id, the name and every other field stay the same.
     */
    private fun brand(score: Double) =
        ResultRow(Brand("b1", "shop", score, "Pizza Co", "pizza", MochaLink(null), null, emptyList(), 1, null, null, null), "pi", setOf("pi"))

    @Test
    fun aBrandRowIsTheSameItemByIdButChangedByContent() {
        assertTrue(rows.areItemsTheSame(brand(1.0), brand(2.0)))
        assertFalse(rows.areContentsTheSame(brand(1.0), brand(2.0)))
    }

    @Test
    fun dividersMatchEachOtherButNoResultRow() {
        val suggestion = ResultRow(Suggestion("pizza"), "pi", setOf("pi"))
        assertTrue(rows.areItemsTheSame(DividerRow, DividerRow))
        // A divider does not match a suggestion row as the same item, and the suggestion does not
        // match the divider by content.
        assertFalse(rows.areItemsTheSame(DividerRow, suggestion))
        assertFalse(rows.areContentsTheSame(suggestion, DividerRow))
    }
}
