package app.wallpapers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between a grid's cells: half the spacing on each side of every cell, so two cells are a
 * full spacing apart. (The wallpapers grid passes kind 3, the sticker pack's grid kind 2; both space alike.)
 */
class GridSpacingDecoration(private val spacing: Int, private val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
