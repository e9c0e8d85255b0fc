package com.qualeren.sdk.adverts

/**
 * Refreshes an advert by sending a reload event to the controller's event channel.
 * 
 * @return Unit when event is sent
 */
suspend fun NimbusAdController.refreshAdvert(): Unit {
    // The same AdReloadEvent object is sent on every refresh.
    eventChannel.send(AdReloadEvent)
}
