package support

import app.core.LogFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs SDK start-up work off the main thread (the events initialisation, the previous sync's
 * status). A failure is logged and handed to onError, when given; it never reaches the caller.
 */
object AsyncRunner {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Runs the task off the main thread, the same way. */
    @JvmStatic
    fun execute(task: Runnable) = launch({ task.run() }, null)

    @JvmStatic
    fun launch(block: suspend () -> Unit, onError: ((Throwable) -> Unit)?) {
        scope.launch {
            try {
                block()
            } catch (e: Exception) {
                LogFacade.error("Background SDK task failed", e)
                onError?.invoke(e)
            }
        }
    }
}
