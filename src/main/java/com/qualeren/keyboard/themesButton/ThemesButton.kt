package com.qualeren.keyboard.themesButton

import android.content.Context
import app.keyboard.core.ButtonBase
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.theme.BrowserTabsStore
import com.qualeren.keyboard.R
import dagger.Lazy
import keyboard.themes.ThemePickerScreen

/**
 * The toolbar's themes button: a tap opens the theme picker in the keys' place (built on the first
 * tap); the button shows as active while the picker is open.
 */
class ThemesButton(
    val context: Context,
    val lifecycle: LifecycleOwner,
    val lazyProvider: Lazy<ThemePickerScreen>,
    val navigator: Navigator,
    val browserTabsStore: BrowserTabsStore,
) : ButtonBase() {
    init {
        // As the toolbar's other buttons: scrollOffset is drawn as the icon, badgeCount is the
        // title's string in the expanded buttons.
        title = "themes"
        setBadgeCount(R.string.themes_button_title)
        setScrollOffset(R.drawable.ic_toolbar_themes)
    }

    override fun onAction() {
        val screen = lazyProvider.get()
        screen.button = this
        navigator.pushScreen(screen)
    }
}
