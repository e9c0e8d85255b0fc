/*
 * Waits banner.startTime milliseconds, logs the expiry and then launches BannerResetContinuation
 * in the banner's own scope. It has two states: state 0 starts the delay, and the log and launch
 * follow either directly or after the delay resumes through branch 1. BannerTimerStartContinuation
 * starts it. Because the delay can be cancelled, cancelling this coroutine before the time is up
 * also skips the reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core.LogFacade

/**
 * Forces the banner to be destroyed after a set period of time.
 */
class BannerTimerExpiryContinuation(
    val banner: NimbusAdController,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val banner = this.banner
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                // The value is used as a duration. In kotlinx delay, zero or a negative value
                // returns at once, so the reset then follows right away.
                val delayMillis = banner.startTime
                state = 1
                if (suspend { delay(delayMillis) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
            }
            // A cancelled delay resumes here with a failure that is rethrown, so no log is written
            // and no reset is launched.
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        LogFacade.logger.verbose(
            "NIMBUS_BANNER: Ad timer expired after ${banner.startTime}ms, destroying ad",
        )
        // The reset is launched in banner.scope rather than in this coroutine, so its lifetime
        // follows the banner's scope. The null completion is only a template, because launch calls
        // invoke, which creates a bound copy.
        banner.scope.launch(block = BannerResetContinuation(banner, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BannerTimerExpiryContinuation(banner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BannerTimerExpiryContinuation).invokeSuspend(Result.success(Unit))
    }
}
