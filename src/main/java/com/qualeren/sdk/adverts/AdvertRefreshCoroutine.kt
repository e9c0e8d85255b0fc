package com.qualeren.sdk.adverts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes an advert by sending a reload event to the controller's event channel.
 * 
 * @return Unit when event is sent
 */
suspend fun NimbusAdController.refreshAdvert(): Unit {
    // The same AdReloadEvent object is sent on every refresh.
    eventChannel.emit(AdClicked)
}

/** Reports a click of the controller's ad. */
class AdvertRefreshCoroutine(
    private val controller: NimbusAdController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.refreshAdvert()
}
