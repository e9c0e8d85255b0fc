/*
 * Checks that a coroutine started through LaunchKt.launch fails with an OriginalTraceException as
 * its cause. That exception's stack trace keeps the caller's frames and leaves out
 * StackTraceFilter's frames.
 */
package app.core

import app.trace.OriginalTraceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class LaunchTest {
    @Test
    fun failureCarriesTheLaunchSiteTrace() = runBlocking {
        val reported = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The failure goes to the thread's uncaught-exception handler, so a capturing handler is
        // installed and the previous one is put back in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported.add(e) }
        try {
            // Unconfined runs the block on this thread. With a SupervisorJob and no
            // CoroutineExceptionHandler, the failure is not passed to a parent and goes to the
            // current thread's handler.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
            val job = LaunchKt.launch(0, scope, EmptyCoroutineContext) { _, _ -> throw IllegalStateException("boom") }
            job.join()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        assertEquals("boom", reported.single().message)
        // The reported exception keeps its own message, and its cause holds the stack trace taken
        // where launch was called.
        val trace = reported.single().cause as OriginalTraceException
        // the helper frames are filtered out; the caller's frame stays
        assertFalse(trace.stackTrace.any { it.className == StackTraceFilter::class.java.name })
        assertTrue(trace.stackTrace.any { it.className.startsWith(LaunchTest::class.java.name) })
    }
}
