/*
 * Decides at start-up whether the ad-free period is still running: it emits LockedStatus if it has
 * ended, otherwise launches the countdown in the view model's scope from the stored click time.
 */
package app.adfree

import app.core.LogFacade.logger
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

suspend fun UpgradeViewModel.checkAdFreeCoroutine() {
    val prefs = adsPrefs.prefs
    // A missing key gives 0, which makes the elapsed time the whole current epoch time.
    val lastAdFreeClickTime = prefs.getLong("lastAdFreeClickTime", 0)
    logger.verbose("lastAdFreeClickTime=${lastAdFreeClickTime}")
    val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

    if (now - lastAdFreeClickTime > remainingSeconds()) {
        statusState.emit(LockedStatus.INSTANCE)
    } else {
        scope.launch {
            adFreeCountdownCoroutine(lastAdFreeClickTime)
        }
    }
}
