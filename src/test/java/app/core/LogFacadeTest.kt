/*
 * Checks LogFacade's error routing: only calls that carry a Throwable reach the installed
 * ErrorHandler, and with no handler, reporting does nothing and does not throw.
 */
package app.core

import app.errors.ErrorHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LogFacadeTest {
    @After
    fun reset() { LogFacade.errorHandler = null }

    @Test
    fun onlyThrowablesReachTheErrorHandler() {
        val reported = mutableListOf<Throwable>()
        LogFacade.logger.apply { errorHandler = ErrorHandler { reported.add(it) } }
        val failure = IllegalStateException("x")
        LogFacade.logger.verbose("message only")
        LogFacade.warn("message only")
        LogFacade.logger.error("with cause", failure)
        LogFacade.report(failure)
        // Of the four calls, only error with a cause and report pass a Throwable, so the same
        // failure is recorded twice.
        assertEquals(listOf<Throwable>(failure, failure), reported)
        // without a handler nothing is reported and nothing throws
        LogFacade.errorHandler = null
        LogFacade.report(failure)
        assertEquals(2, reported.size)
    }
}
