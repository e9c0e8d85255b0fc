package com.calsara.keyboard.features.mainApp.themes.themes

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two lists of the themes grid (the main app's piece of the merged
 * keyboard.themes.ThemesDiffCallback): theme rows are the same row when their theme ids match and
 * show the same when their states match too; headers match on their title, placeholders match
 * each other.
 */
class ThemesDiffCallback(
    private val oldList: List<ThemeItem>,
    private val newList: List<ThemeItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is ThemeListItem && new is ThemeListItem -> old.theme.id == new.theme.id
            old is HeaderItem && new is HeaderItem -> old.titleResId == new.titleResId
            else -> old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Rows are changed in place, so a theme row that is in both lists is rebound.
        return old !is ThemeListItem && areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
