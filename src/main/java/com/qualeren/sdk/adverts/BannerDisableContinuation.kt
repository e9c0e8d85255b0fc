/*
 * Emits an AdLoadFailed event that wraps the given holder onto the banner controller's
 * eventChannel, then marks the banner as not showing. It uses the same two-state resume scheme as
 * the other banner coroutines: state 0 issues the emit and state 1 finishes after a suspended emit
 * resumes. Both paths end at the adShowing update.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class BannerDisableContinuation(
    val banner: NimbusAdController,
    val source: app.cache.config.EditorHolder,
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
                val content = AdLoadFailed(source)
                // Moving to state 1 first means that a suspended emit resumes into branch 1 and
                // does not send the failure event twice.
                this.state = 1
                if (suspend { eventChannel.emit(content) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // Both the direct path and the resumed path reach this line, so adShowing is cleared only
        // after the emit has returned. A failed emit is rethrown by throwOnFailure and leaves the
        // flag as it was.
        banner.adShowing = false
        return Unit
    }

    /**
     * Copies the banner and the source into a new instance bound to the caller's completion, so
     * every launch keeps its own state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BannerDisableContinuation(banner, source, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BannerDisableContinuation).invokeSuspend(Result.success(Unit))
    }
}
