package com.qualeren.sdk.adverts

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
    this.eventChannel.send(AdController.DESTROYED)
    this.adShowing = false
}
