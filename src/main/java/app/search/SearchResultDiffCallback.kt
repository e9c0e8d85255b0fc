/*
 * Gives DiffUtil identity and content checks for several item types, picking the comparison by
 * kind. Kinds 0, 1 and 4 and the fallback use whole-item equality for both checks, so a changed
 * item counts as a different item. Kinds 2 and 3 use narrower identity keys, so changes can show
 * as updates. Each branch casts both items, so a kind that does not match the list's item type
 * throws ClassCastException.
 */
package app.search

import app.chat2.ListEntry
import app.emoji.EmojiItemState
import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.search.internal.DividerRow
import com.qualeren.sdk.search.internal.ListRow
import com.qualeren.sdk.search.internal.ResultRow
import com.qualeren.sdk.search.internal.brand
import com.qualeren.sdk.search.internal.product
import androidx.recyclerview.widget.DiffUtil
import vibes.ui.VibeSource

// Shared by several lists; kind selects which item type is compared.
class SearchResultDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as QuickLinksPluginItem) == (newItem as QuickLinksPluginItem)
            1 -> (oldItem as ListEntry) == (newItem as ListEntry)
            // Emoji contents compare the emoji and its variations, while identity below uses the emoji.
            2 -> (oldItem as EmojiItemState) == (newItem as EmojiItemState)
            // Mixed rows, such as a divider against a result row, always differ in content.
            3 -> {
                val oldRow = oldItem as ListRow
                val newRow = newItem as ListRow
                if (oldRow is ResultRow && newRow is ResultRow) {
                    oldRow.result == newRow.result
                } else if (oldRow is DividerRow && newRow is DividerRow) {
                    true
                } else {
                    false
                }
            }
            // Kind 4 compares strings by value; any other kind, including negative ones, falls
            // back to VibeSource equality.
            4 -> (oldItem as String) == (newItem as String)
            else -> (oldItem as VibeSource) == (newItem as VibeSource)
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as QuickLinksPluginItem) == (newItem as QuickLinksPluginItem)
            1 -> (oldItem as ListEntry) == (newItem as ListEntry)
            2 -> (oldItem as EmojiItemState).emoji == (newItem as EmojiItemState).emoji
            3 -> {
                val oldRow = oldItem as ListRow
                val newRow = newItem as ListRow
                // Any two dividers count as the same item.
                if (oldRow is DividerRow && newRow is DividerRow) {
                    true
                } else if (oldRow is ResultRow && oldRow.result is Brand && newRow is ResultRow && newRow.result is Brand) {
                    oldRow.brand.uid == newRow.brand.uid
                } else if (oldRow is ResultRow && oldRow.result is Product && newRow is ResultRow && newRow.result is Product) {
                    oldRow.product.uid == newRow.product.uid
                } else if (oldRow is ResultRow && oldRow.result is QuickLink && newRow is ResultRow && newRow.result is QuickLink) {
                    (oldRow.result as QuickLink).uid == (newRow.result as QuickLink).uid
                } else {
                    // Suggestions match on their text; every other pairing, such as a result row
                    // against a divider, is a different item.
                    oldRow is ResultRow && oldRow.result is Suggestion && newRow is ResultRow && newRow.result is Suggestion && (oldRow.result as Suggestion).text == (newRow.result as Suggestion).text
                }
            }
            4 -> (oldItem as String) == (newItem as String)
            else -> (oldItem as VibeSource) == (newItem as VibeSource)
        }
    }
}
