/*
 * Checks that creating UncaughtExceptionHandlerProvider as a content provider replaces the
 * process-wide default handler with an ErrorReportingHandler that keeps the earlier handler as
 * defaultHandler. A no-op handler is set first so the wrapped one is known. The finally block
 * clears the default so later tests in the same JVM do not inherit the reporter.
 */
package com.qualeren.keyboard.framework

import app.keyboard.core.ErrorReportingHandler
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The provider installs the crash reporter in front of the previous default handler. */
@RunWith(RobolectricTestRunner::class)
class UncaughtExceptionHandlerProviderTest {
    @Test
    fun installsTheReportingHandlerWrappingThePreviousOne() {
        val previous = Thread.UncaughtExceptionHandler { _, _ -> }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        try {
            Robolectric.setupContentProvider(UncaughtExceptionHandlerProvider::class.java)
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            assertTrue(handler is ErrorReportingHandler)
            assertSame(previous, (handler as ErrorReportingHandler).defaultHandler)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
    }
}
