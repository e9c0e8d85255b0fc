/*
 * Tells RecyclerView's DiffUtil how the picker's old rows map to its new ones, comparing theme
 * rows by theme id and treating placeholder rows as all alike.
 */
package keyboard.themes

import androidx.recyclerview.widget.DiffUtil
import app.theme.picker.PlaceholderItem
import app.theme.picker.ThemeItem
import app.theme.picker.ThemeListItem

/** The picker grid's changes: rows are the same theme by id, unchanged when their state is too. */
class ThemeRowsDiff(private val old: List<ThemeListItem>, private val new: List<ThemeListItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val a = old[oldItemPosition]
        val b = new[newItemPosition]
        // A theme row and a placeholder are never the same item, while any two placeholders are.
        return if (a is ThemeItem && b is ThemeItem) a.theme.id == b.theme.id else a is PlaceholderItem && b is PlaceholderItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val a = old[oldItemPosition]
        val b = new[newItemPosition]
        // Because the state is compared too, a row whose state changes is reported as changed and
        // bound again.
        return if (a is ThemeItem && b is ThemeItem) a.theme.id == b.theme.id && a.state == b.state else a is PlaceholderItem && b is PlaceholderItem
    }
}
