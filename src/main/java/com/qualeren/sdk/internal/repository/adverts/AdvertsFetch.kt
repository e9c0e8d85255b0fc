package com.qualeren.sdk.internal.repository.adverts

import app.core.AppHelpers
import app.core.LogFacade
import com.qualeren.sdk.Advert
import kotlinx.coroutines.withContext
import util.runSuspendCatching

/**
 * Nothing is fetched until the returned lambda is invoked. Each call queries again on
 * ioDispatcher.
 */
internal fun AdvertsRepository.fetchAdverts(): suspend () -> Result<List<Advert>> = {
    runSuspendCatching {
        withContext(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            AdvertsQuery(this@fetchAdverts, null).invokeSuspend(Unit) as List<Advert>
        }
    }
}

/**
 * The trigger conditions changed: the adverts are queried again off the main thread and posted to
 * results (an empty list when the query failed).
 */
internal fun AdvertsRepository.triggerUpdate() {
    LogFacade.verbose("Trigger conditions update")
    val handler = AdvertsUpdateHandler(this, 1)
    AppHelpers.launchSdkJob({
        val result = fetchAdverts()()
        handler.invoke(result.getOrElse { it })
    }, null)
}
