package chat

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around the chat's rows: a gap between them and more at the list's ends. */
class ChatListDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = if (position == 0) gap * 3 else gap
        outRect.bottom = if (position == last) gap * 3 else gap
    }
}
