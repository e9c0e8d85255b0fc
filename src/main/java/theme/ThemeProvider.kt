package theme

import android.content.Context
import app.keyboard.theme.KeyboardThemeColors
import app.keyboard.theme.KeyboardThemeResources
import com.qualeren.keyboard.R

/**
 * The colours of the suggestion strip and its panel: the picked theme's, else the keyboard's own.
 */
class ThemeProvider(val context: Context) {
    class Theme(private val context: Context, private val resources: KeyboardThemeResources?) {
        val textColor: Int
            get() = resources?.keyTextColor ?: context.getColor(R.color.engine_key_text)

        fun suggestionTextColor(): Int = resources?.suggestionTextColor ?: context.getColor(R.color.engine_key_text)

        fun popupBackgroundColor(): Int = resources?.popupColor ?: context.getColor(R.color.engine_keyboard_background)
    }

    fun currentTheme(): Theme = Theme(context, KeyboardThemeColors.picked())
}
