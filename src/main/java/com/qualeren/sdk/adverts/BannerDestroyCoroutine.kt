package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import app.core.LogFacade

/**
 * Handles the DESTROYED event from the SDK.
 * 
 * Cancels the running ad job, sends the destroyed event to the event channel
 * and then marks the ad as no longer showing.
 * 
 * @return Unit when event is sent
 */
suspend fun NimbusAdController.destroyBanner(): Unit {
    // Order matters here. The job is cancelled before DESTROYED is sent, and adShowing stays true
    // until that send returns.
    LogFacade.logger.v("NIMBUS_BANNER: Received DESTROYED event from SDK")

    // Cancel ad job if running
    this.adJob?.cancel(null)
    
    // Send destroyed event to event channel
    this.eventChannel.emit(AdController)
    this.adShowing = false
}

/** Handles the SDK's destruction of the controller's ad. */
class BannerDestroyCoroutine(
    private val controller: NimbusAdController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.destroyBanner()
}
