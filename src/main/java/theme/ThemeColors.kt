/*
 * Resolves key colours from the theme picked when ThemeColors is made, falling back to the
 * keyboard's resource colours. It wraps them as palettes or one-colour state lists.
 */
package theme

import android.content.Context
import android.content.res.ColorStateList
import app.keyboard.theme.KeyboardThemeColors
import com.qualeren.keyboard.R

/**
 * The keyboard's colours for keys, their icons and previews: the picked theme's, else the
 * keyboard's own.
 */
class ThemeColors(private val context: Context) {
    /** The key text and accent colours. */
    class Palette(private val accentColor: Int, private val textColor: Int) {
        fun accentColor(): Int = accentColor

        fun textColor(): Int = textColor
    }

    /**
     * This is read once at construction, so a later theme pick needs a new ThemeColors. When it is
     * null, every colour comes from resources.
     */
    private val picked = KeyboardThemeColors.picked()

    private val keyTextColor: Int
        get() = picked?.keyTextColor ?: context.getColor(R.color.engine_key_text)

    private val accentColor: Int
        get() = picked?.accentColor ?: context.getColor(R.color.engine_key_functional_background)

    fun palette(): Palette = Palette(accentColor, keyTextColor)

    fun keyIconColors(): ColorStateList = ColorStateList.valueOf(keyTextColor)

    fun secondaryIconColors(): ColorStateList = ColorStateList.valueOf(keyTextColor)

    /**
     * Action icons take the accent colour; key and secondary icons take the key text colour.
     */
    fun actionIconColors(): ColorStateList = ColorStateList.valueOf(accentColor)

    companion object {
        @JvmStatic
        fun colorStateListOf(color: Int): ColorStateList = ColorStateList.valueOf(color)
    }
}
