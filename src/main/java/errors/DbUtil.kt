package errors

import app.core.LogFacade

/** Reports errors that are caught and not rethrown. */
object DbUtil {
    @JvmStatic
    fun reportError(e: Throwable) {
        LogFacade.logger.reportThrowable(e)
    }
}
