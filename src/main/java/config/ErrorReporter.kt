package config

import android.util.Log
import app.errors.ErrorHandler

/**
 * Receives the throwables that LogFacade reports (set as its error handler by CalsaraApplication)
 * and writes them to the log as non-fatal errors.
 */
object ErrorReporter : ErrorHandler {
    override fun invoke(throwable: Throwable) {
        Log.e("ErrorReporter", "non-fatal error", throwable)
    }
}
