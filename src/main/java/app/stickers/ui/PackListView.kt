package app.stickers.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The sticker packs list: placeholder rows until the packs come, then the packs (PackAdapter), a
 * tapped pack going to the click callback.
 */
class PackListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var onPackClick: (PackView) -> Unit = {}

    fun setOnPackClick(listener: (PackView) -> Unit) {
        onPackClick = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun showPacks(packs: List<PackView>) {
        val packAdapter = adapter as? PackAdapter ?: PackAdapter(onPackClick).also { adapter = it }
        (packAdapter.items as ArrayList<PackView>).apply {
            clear()
            addAll(packs)
        }
        packAdapter.notifyDataSetChanged()
    }
}
