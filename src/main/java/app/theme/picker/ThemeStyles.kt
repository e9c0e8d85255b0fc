package app.theme.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.keyboard.theme.KeyboardThemeResources
import app.theme2.ThemeRepository

/**
 * The in-keyboard theme picker's look: every colour is read from the keyboard's selected theme at
 * the moment it is asked for, so the picker follows an applied theme.
 */
class ThemeStyles(@JvmField val context: Context, @JvmField val repository: ThemeRepository) {
    /** The panel's own style (its background). */
    val panelStyle: ThemeStyles get() = this

    fun resources(): KeyboardThemeResources = repository.getSelectedTheme().resources

    fun getResources(): KeyboardThemeResources = resources()

    /** The panel's and the placeholders' background: the keyboard's background colour. */
    fun background(): Drawable = ColorDrawable(resources().keyBackgroundColor)

    /** Shown when a theme has no preview of the asked kind. */
    fun getDefaultPreview(): Drawable = ColorDrawable(resources().keyBackgroundColor)

    /** The dim behind the detail view's card. */
    fun getOverlayColor(): Int = Color.argb(128, 0, 0, 0)

    /** The row marks' colours (ThemeStateView). */
    fun palette(): ThemeStyles = this

    fun primaryTint(): Int = resources().accentColor

    fun secondaryTint(): Int = resources().keyBackgroundColor

    fun iconTint(): Int = resources().keyTextColor
}
