/*
 * Destroys the banner and then emits the QuickLinkViewType object onto its eventChannel.
 * BannerTimerExpiryContinuation launches it when the display period ends. The same
 * destroy-then-emit sequence appears in the error path of BannerTimerStartContinuation. destroy is
 * called only in state 0, so resuming after a suspended emit does not destroy the banner twice.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class BannerResetContinuation(
    val banner: NimbusAdController,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                val banner = this.banner
                // destroy runs before the event is emitted, so listeners of the channel only hear
                // of it after the ad is already destroyed.
                banner.destroy()
                val eventChannel = banner.eventChannel
                // Set before emitting, so that a suspended emit resumes into branch 1 rather than
                // running destroy again.
                this.state = 1
                if (suspend { eventChannel.emit(QuickLinkViewType) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * A fresh instance per launch. This is why callers can pass a null completion when building
     * the template.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BannerResetContinuation(banner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BannerResetContinuation).invokeSuspend(Result.success(Unit))
    }
}
