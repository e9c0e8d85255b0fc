/*
 * Counts down an ad-free period that began at the given UTC time, emitting the remaining time as
 * text once a second and emitting LockedStatus once the period is over. Elapsed milliseconds are
 * compared directly with remainingSeconds(), so that value acts as a length in milliseconds.
 */
package app.adfree

import app.core.LogFacade.logger
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.TimeZone
import kotlin.time.Duration.Companion.seconds

suspend fun UpgradeViewModel.adFreeCountdownCoroutine(startTime: Long) {
    val state = statusState

    var isActive = true
    while (isActive) {
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        val millisElapsed = now - startTime
        logger.verbose("millisElapsed=${millisElapsed}")
        // The pass on which elapsed time reaches remainingSeconds() emits LockedStatus and ends
        // the loop, so nothing is emitted after it.
        isActive = millisElapsed < remainingSeconds()
        logger.verbose("active? $isActive")
        if (!isActive) {
            state.emit(LockedStatus.INSTANCE)
        } else {
            val millisRemaining = remainingSeconds() - millisElapsed
            val seconds = (millisRemaining / 1000) % 60
            val minutes = (millisRemaining / (1000 * 60)) % 60
            val hours = (millisRemaining / (1000 * 60 * 60)) % 24
            val days = millisRemaining / (1000 * 60 * 60 * 24)

            logger.verbose("format millis: ${days}d ${hours}h ${minutes}m ${seconds}s")

            val formatted = when {
                // Example: 90,000,000 ms remaining gives days=1 and hours=25%24=1, so this branch
                // shows "01d 01h 00m 00s".
                days > 1 || (days == 1L && hours > 0) -> {
                    // Format as "xxd xxh xxm xxs"
                    String.format("%02dd %02dh %02dm %02ds", days, hours, minutes, seconds)
                }

                // Exactly one day plus under an hour is shown as 24h rather than as 00h.
                days == 1L && hours == 0L -> {
                    // Format as "24h xxm xxs"
                    String.format("24h %02dm %02ds", minutes, seconds)
                }

                else -> {
                    // Default format as "xxh xxm xxs"
                    String.format("%02dh %02dm %02ds", hours, minutes, seconds)
                }
            }
            state.emit(TimeRemainingStatus(formatted))
            delay(1.seconds)
        }
    }
}
