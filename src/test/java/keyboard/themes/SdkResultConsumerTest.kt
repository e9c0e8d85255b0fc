/*
 * Checks that SdkResultConsumer, installed as RxJava's global error handler, passes errors no
 * subscriber can receive on to the app's error handler.
 */
package keyboard.themes

import app.core.LogFacade
import app.errors.ErrorHandler
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class SdkResultConsumerTest {
    @After
    fun reset() {
        RxJavaPlugins.reset()
        // Both handlers are global, so both are reset after the test.
        LogFacade.errorHandler = null
    }

    @Test
    fun undeliverableRxErrorReachesTheErrorReporter() {
        val reported = mutableListOf<Throwable>()
        LogFacade.errorHandler = ErrorHandler { reported.add(it) }
        RxJavaPlugins.setErrorHandler(SdkResultConsumer(1))
        // An error after disposal has nobody to go to: the app-wide handler gets it.
        val failure = java.io.IOException("late")
        // An onError after onComplete has no receiver, so RxJava hands it to the global handler.
        Completable.create { emitter -> emitter.setDisposable(io.reactivex.disposables.Disposables.empty()); emitter.onComplete(); emitter.onError(failure) }.subscribe()
        assertEquals(1, reported.size)
        // RxJava wraps such an undeliverable error, so the original failure is its cause.
        assertEquals(failure, reported[0].cause)
    }
}
