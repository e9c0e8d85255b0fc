package app.adfree

import app.swipeable.SheetValue
import app.swipeable.SwipeableSheet

suspend fun hideSheetCoroutine(
    sheetBehavior: SwipeableSheet
) {
    // Hides unconditionally, without checking which states the sheet defines.
    sheetBehavior.setState(SheetValue.Hidden)
}
