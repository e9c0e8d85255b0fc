@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Emits the ContainerView object onto the banner controller's eventChannel and then sets adShowing
 * to true. That flag is what the filter in CashbackBannerLoader checks, so once this finishes,
 * changes to the cashback values stop triggering banner loads. It resumes in the same way as the
 * other banner coroutines: state 0 emits and state 1 completes a suspended emit.
 */
class BannerEnableContinuation(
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
                val eventChannel = banner.eventChannel
                val content = ContainerView
                // The state is advanced before the possibly suspending emit, so that the resume
                // skips straight to the flag update.
                this.state = 1
                if (suspend { eventChannel.emit(content) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // This runs only after the emit has completed. If the emit failed, it was rethrown above
        // and the flag stays false.
        banner.adShowing = true
        return Unit
    }

    /**
     * Gives each launch its own instance and state, starting from 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BannerEnableContinuation(banner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BannerEnableContinuation).invokeSuspend(Result.success(Unit))
    }
}
