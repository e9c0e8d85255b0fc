package keyboard.themes

import android.view.View
import app.theme.picker.ThemeItem
import com.qualeren.keyboard.themesButton.internal.list.ThemeState

/** Shows a theme row's state: its mark, and the spinner while it downloads. */
class ThemeRowBinder(private val holder: ThemeViewHolder, private val item: ThemeItem) : () -> Unit {
    override fun invoke() {
        val binding = holder.binding
        binding.themeItemAction.state = item.state
        binding.themeItemLoading.visibility = if (item.state == ThemeState.Downloading) View.VISIBLE else View.GONE
    }
}
