/*
 * Hides the given sheet by setting its state to Hidden.
 */
package app.adfree

import sheets.SheetValue
import sheets.SwipeableSheet

suspend fun hideSheetCoroutine(
    sheetBehavior: SwipeableSheet
) {
    sheetBehavior.setState(SheetValue.Hidden)
}
