package logging

import android.util.Log

/**
 * Writes reported errors to the Android log.
 */
object ErrorLogger {
    fun report(error: Throwable) {
        Log.e("MochaMl", error.message, error)
    }
}
