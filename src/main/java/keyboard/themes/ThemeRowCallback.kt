package keyboard.themes

import app.theme.picker.ThemeItem

/** Hears a tap on a theme of the picker's grid (position among the theme rows). */
fun interface ThemeRowCallback {
    fun onItemClick(item: ThemeItem, position: Int)
}
