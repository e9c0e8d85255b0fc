package common

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

/** A logger that tags each line with its area. */
class TagLogger(private val tag: String) {
    fun v(message: String) { Log.v(tag, message) }
    fun d(message: String) { Log.d(tag, message) }
    fun w(message: String) { Log.w(tag, message) }
    fun e(message: String, throwable: Throwable?) { Log.e(tag, message, throwable) }
}

/** The keyboard service's log. */
object Logging {
    @JvmField
    val logger = TagLogger("MochaIME")
}

/** A coroutine error handler that logs the failure instead of crashing the keyboard. */
fun loggingExceptionHandler(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> Logging.logger.e("coroutine failed", throwable) }

/** Null counts as zero. */
fun Int?.orZero(): Int = this ?: 0
