package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.FlowCollector

/**
 * Holds no state, so this one shared instance can serve every tracking request.
 */
object UrlRequestFlowCollector : FlowCollector<Either<Throwable, Unit>> {

    // The outcome of a tracking request is ignored.
    override fun emit(it: Either<Throwable, Unit>) {
    }
}
