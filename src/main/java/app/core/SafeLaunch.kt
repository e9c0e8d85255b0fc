package app.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A handler that logs a coroutine's failure instead of letting it crash the app. */
fun coroutineExceptionHandler(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, error -> LogFacade.logger.wtf("coroutine failed", error) }

/** Launches block in this scope; a failure is logged, not thrown. */
fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    launch(coroutineExceptionHandler(), block = block)
