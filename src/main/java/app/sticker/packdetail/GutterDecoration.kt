package app.sticker.packdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a grid's cells: half the gutter on every side of each, so neighbours are a gutter apart. */
class GutterDecoration(private val gutter: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = gutter / 2
        outRect.set(half, half, half, half)
    }
}
