package app.sync

import android.content.Context
import android.graphics.drawable.Drawable

/** The colours of the toolbar in the current theme. */
class ToolbarPalette(
    val backgroundColor: Int,
    val accentColor: Int,
    val primaryColor: Int,
    val notificationColor: Int,
)

/** What a row of the toolbar (suggestions, clipboard chip) takes from the theme: its close icon and colours. */
interface Styles {
    val icon: Drawable?
    val palette: ToolbarPalette
}

/**
 * How the toolbar looks in the current theme: its background, colours and close icon. The theme
 * part builds it for the keyboard ([sdk.DependenciesContainer.toolbarTheme]).
 */
class ToolbarStyles(
    @JvmField val context: Context,
    val background: Drawable,
    override val palette: ToolbarPalette,
    override val icon: Drawable?,
    val logo: Drawable? = null,
) : Styles {
    /** The same colours under the names the buttons read them by. */
    val colorScheme: ToolbarPalette
        get() = palette

    val colors: ToolbarPalette
        get() = palette
}

/** Toolbar drawing defaults used before a theme is applied. */
object ThemeSettings {
    /** A pressed button's background: black at 20% opacity. */
    @JvmField
    val defaultPressedBackgroundColor: () -> Number = { 0x33000000 }
}
