package util

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for suspending blocks: failures become a failed Result, but cancellation is
 * rethrown so that the calling coroutine still stops.
 */
suspend inline fun <T> runSuspendCatching(crossinline block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

/**
 * Same as [runSuspendCatching].
 */
suspend inline fun <T> safe(crossinline block: suspend () -> T): Result<T> = runSuspendCatching(block)
