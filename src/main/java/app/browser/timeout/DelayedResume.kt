package app.browser.timeout

import kotlinx.coroutines.delay
import kotlin.coroutines.resumeWithException

/**
 * Waits for [timeMillis] and then fails a pending [TimeoutScope.awaitState] with a [TimeoutException].
 */
internal suspend fun TimeoutScope.DelayedResume(
    timeMillis: Long,
) {
    // The two delays add up to timeMillis.
    delay(timeMillis - 1)
    delay(1L)
    // Does nothing when no awaitState is pending, because continuation is then null.
    continuation?.resumeWithException(
        TimeoutException(timeMillis),
    )
}
