/*
 * Emits one AdLoaded event that wraps the given ad response onto the banner controller's
 * eventChannel, as a coroutine body that takes a CoroutineScope. invoke builds a fresh copy
 * through create and runs it from state 0. invokeSuspend finishes on the spot when emit returns at
 * once, or later, through branch 1, when emit suspends and this object is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class BannerCollectContinuation(
    val banner: NimbusAdController,
    val source: request.AdResponse,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the emit starts and 1 once it has been issued. Any other value means
     * the body was resumed without first going through invoke.
     */
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                val eventChannel = banner.eventChannel
                val content = AdLoaded(source)
                // The state is set before emitting, so that a suspended emit resumes into branch 1
                // and finishes there instead of emitting a second time.
                this.state = 1
                if (suspend { eventChannel.emit(content) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BannerCollectContinuation(banner, source, completion as Continuation<Any?>)
    }

    /**
     * Each call works on a new instance from create, so one template object can be launched many
     * times without sharing state.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BannerCollectContinuation).invokeSuspend(Result.success(Unit))
    }
}
