/*
 * Starts the expiry countdown as a new coroutine running BannerTimerExpiryContinuation, and
 * returns without waiting for it. The countdown runs in a scope built from this coroutine's own
 * context, so its Job becomes a child of this coroutine's Job. If launching throws, it logs the
 * error and falls back to the reset sequence, which destroys the banner and emits
 * QuickLinkViewType. Only that fallback can suspend, and branch 1 exists to resume it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.LogFacade

/**
 * Starts the countdown after which the banner is destroyed.
 * If the countdown cannot be started, the banner is reset right away.
 */
class BannerTimerStartContinuation(
    val banner: NimbusAdController,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val banner = this.banner
        val suspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                try {
                    // Because CoroutineScope(context) reuses this coroutine's Job, the timer is
                    // its child: cancelling this coroutine cancels the pending expiry, and this
                    // Job completes only after the timer does.
                    CoroutineScope(context).launch(block = BannerTimerExpiryContinuation(banner, null) as suspend CoroutineScope.() -> Unit)
                } catch (e: Exception) {
                    LogFacade.logger.error("NIMBUS_BANNER: Error in ad timer", e)
                    // The same order as in BannerResetContinuation: the ad is destroyed first and
                    // then the event is emitted.
                    banner.destroy()
                    val eventChannel = banner.eventChannel
                    // State 1 is only ever reached through this error path. Setting it before the
                    // emit lets a suspended emit resume into branch 1.
                    this.state = 1
                    if (suspend { eventChannel.emit(QuickLinkViewType) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BannerTimerStartContinuation(banner, completion as Continuation<Any?>)
    }

    /**
     * invoke always runs a new instance from create, starting at state 0.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BannerTimerStartContinuation).invokeSuspend(Result.success(Unit))
    }
}
