package com.qualeren.sdk.internal.repository.adverts

import kotlinx.coroutines.withContext
import util.runSuspendCatching

/**
 * Nothing is fetched until the returned lambda is invoked. Each call queries again on
 * ioDispatcher.
 */
internal fun AdvertsRepository.fetchAdverts(): suspend () -> Result<Unit> = {
    runSuspendCatching {
        withContext(ioDispatcher) {
            AdvertsQuery(this@fetchAdverts).fetch()
        }
    }
}
