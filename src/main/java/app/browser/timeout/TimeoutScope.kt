/*
 * Acts both as the completion continuation for a coroutine and as the receiver scope for code
 * inside it. awaitState records a new SuggestionCache state and parks a cancellable continuation
 * until something resumes it. withTimeout starts DelayedResume on the host scope so that
 * continuation fails with TimeoutException after the deadline. When the coroutine finishes,
 * resumeWith unregisters the scope and forwards the result to the caller.
 */
package app.browser.timeout

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException

internal class TimeoutScope(
    private val host: ImeHost,
    private val caller: Continuation<Unit>,
) : Continuation<Any?>, Density by host {
    var continuation: CancellableContinuation<Any>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    var state: SuggestionCache = SuggestionCache.Main

    /**
     * The scope is removed from host.handlers under that list's own lock before the caller is
     * resumed.
     */
    override fun resumeWith(result: Result<Any?>) {
        synchronized(host.handlers) {
            host.handlers.remove(this)
        }
        caller.resumeWith(result as Result<Unit>)
    }

    suspend fun awaitState(newState: SuggestionCache): Any {
        state = newState
        return try {
            suspendCancellableCoroutine {
                continuation = it
            }
        } finally {
            // Clearing the continuation makes a late timeout do nothing, because DelayedResume
            // only resumes a non-null continuation.
            continuation = null
        }
    }

    /**
     * Runs the given [onTimeout] block with this scope as receiver.
     *
     * If the block is still running after [timeMillis] milliseconds, a pending [awaitState]
     * fails with a [TimeoutException].
     *
     * @return the value returned by [onTimeout].
     */
    suspend fun <T> withTimeout(
        timeMillis: Long,
        onTimeout: suspend (TimeoutScope).() -> T,
    ): T {
        // A non-positive deadline fails any already pending awaitState at once.
        if (timeMillis <= 0L) continuation?.resumeWithException(TimeoutException(timeMillis))
        val job = host.coroutineScope.launch {
            DelayedResume(timeMillis)
        }
        return try {
            onTimeout()
        } finally {
            // Stops the pending DelayedResume so it cannot fire after the block returns.
            job.cancel(TimeoutCancellation)
        }
    }

    override val density: Float
        get() = host.density

    override val fontScale: Float
        get() = host.fontScale
}
