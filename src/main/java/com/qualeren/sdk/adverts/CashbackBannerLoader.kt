/*
 * Loads a banner once at start, then keeps loading banners whenever the cashback trigger text or
 * keywords change. The first load happens only when nimbusAdAboveKbConfig is enabled and no ad is
 * showing. Next, the two cashback flows are combined, repeated results are dropped, and the result
 * is shared in banner.scope. A filter on adShowing gates the shared flow, and collectLatest runs
 * BannerLoadCoroutine for each value that passes. A shared flow never completes, so the collection
 * lasts until this coroutine is cancelled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.qualeren.sdk.adverts

import request.BidHolder
import android.view.ViewGroup
import com.qualeren.sdk.MochaSdk
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import app.theme2.ValueCaptureLambda

/**
 * Sets up collection of the banner flow and coroutine to load the banner.
 */
class CashbackBannerLoader(
    val banner: NimbusAdController,
    val adUnitId: String,
    val contextId: String,
    val container: ViewGroup,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                val nimbusAdAboveKbConfig = MochaSdk.Adverts().nimbusAdAboveKbConfig
                // The initial load is skipped when the config is disabled or adShowing is already
                // true. The flow collection below is set up in either case.
                if (nimbusAdAboveKbConfig.enabled && !banner.adShowing) {
                    // The targeting is stored in BidHolder.user before the request is built and
                    // the banner is loaded. Here it is built with an empty string and an empty
                    // list.
                    BidHolder.user = NimbusAdController.buildTargeting(banner, "", emptyList<String>())
                    val adRequest = NimbusAdController.buildRequest(banner, adUnitId, contextId)
                    NimbusAdController.loadBanner(banner, adRequest, container)
                }
                val triggers = MochaSdk.Cashback().triggerText
                val cashbackKeywords = MochaSdk.Cashback().keywords
                // combine emits only after each source has produced a value, and then again on
                // every later change. distinctUntilChanged drops a result that equals the one
                // before it, so identical consecutive values do not trigger a reload.
                val cashbackFlow = (
                    combine(triggers, cashbackKeywords, ValueCaptureLambda(3, null) as suspend (Any?, Any?) -> Any?).distinctUntilChanged()
                ).shareIn(banner.scope, SharingStarted.WhileSubscribed(), 1)
                // adShowing is read again for each value as it arrives. Values that arrive while
                // an ad is showing are dropped, not held back, so a later load needs a new change.
                val bannerFlow = cashbackFlow.filter { !banner.adShowing }
                // This instance acts as a template with a null completion. collectLatest cancels
                // the block still running for the previous value whenever a newer one passes the
                // filter.
                val bannerLoader = BannerLoadCoroutine(banner, adUnitId, contextId, container, null)
                this.state = 1
                // The state is set before collection starts. Because the shared flow never
                // completes, the coroutine normally resumes only with a cancellation, which
                // throwOnFailure then rethrows.
                if (suspend { bannerFlow.collectLatest(bannerLoader as suspend (Any?) -> Unit) }
                        .startCoroutineUninterceptedOrReturn(this) === suspended
                ) return suspended
            }
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Copies all four constructor values into a new instance, so every launch collects with its
     * own state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CashbackBannerLoader(banner, adUnitId, contextId, container, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CashbackBannerLoader).invokeSuspend(Result.success(Unit))
    }
}
