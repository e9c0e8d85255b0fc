package app.adfree

import sheets.SwipeableSheet

/**
 * A Signal from eventsFlow hides this sheet.
 */
suspend fun UpgradeSheetView.loadSheetCoroutine(sheetBehavior: SwipeableSheet) {
    // Keeps collecting sheet events until the coroutine is cancelled
    viewModel.eventsFlow.collect { if (it == UpgradeEvent.Signal) hideSheetCoroutine(sheetBehavior) }
}
