/*
 * After a 100 ms pause, opens the sheet half-expanded when its current states offer that position,
 * otherwise fully expanded.
 */
package app.adfree

import sheets.SheetValue
import sheets.SwipeableSheet
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun expandSheetAfterDelay(sheetBehavior: SwipeableSheet) {
    delay(100.milliseconds)

    sheetBehavior.setState(
        if (sheetBehavior.stateHolder.current().states.containsKey(SheetValue.HalfExpanded)) {
            SheetValue.HalfExpanded
        } else {
            SheetValue.Expanded
        }
    )
}
