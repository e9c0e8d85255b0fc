package keyboard.themes

import android.view.View
import app.theme.picker.ThemeItem

/** A theme row's click: hands the row's theme to the adapter's callback (ThemeClickListener's kind 0). */
class ThemeRowClickListener(
    private val adapter: ThemesAdapter,
    private val item: ThemeItem,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.callback.onItemClick(item, position)
    }
}
