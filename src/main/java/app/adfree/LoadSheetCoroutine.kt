package app.adfree

import app.startup.SyncEventHandler
import app.swipeable.SwipeableSheet

/**
 * Every event from eventsFlow goes to one SyncEventHandler bound to this sheet.
 */
suspend fun UpgradeSheetView.loadSheetCoroutine(sheetBehavior: SwipeableSheet) {
    // Keeps collecting sheet events until the coroutine is cancelled
    viewModel.eventsFlow.collect(SyncEventHandler(sheetBehavior))
}
