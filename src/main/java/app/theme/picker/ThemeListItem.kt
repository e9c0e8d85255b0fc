package app.theme.picker

import app.keyboard.theme.BaseKeyboardTheme
import com.qualeren.keyboard.themesButton.internal.list.ThemeState

/** A place of the in-keyboard picker's grid. */
sealed interface ThemeListItem

/** A grid place whose theme is not known yet (shown while offline). */
class PlaceholderItem : ThemeListItem

/**
 * A theme of the grid: installed (a ThemeReference) or downloadable. listener redraws its row
 * (set when the row is bound).
 */
class ThemeItem(var theme: BaseKeyboardTheme, var state: ThemeState) : ThemeListItem {
    var listener: (() -> Unit)? = null
}
