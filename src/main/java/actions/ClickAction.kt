package actions

import app.adfree.hideSheetCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheets.SwipeableSheet

/** The upgrade sheet's backdrop tap (kind 27 of the merged click actions): the sheet hides. */
class ClickAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val scope: CoroutineScope, private val sheet: SwipeableSheet) : () -> Unit {
    override fun invoke() {
        scope.launch { hideSheetCoroutine(sheet) }
    }
}
