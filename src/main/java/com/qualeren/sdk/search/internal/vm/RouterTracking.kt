// How the search view model hands analytics events to the routers that MochaAnalyticsSdk observes.
package com.qualeren.sdk.search.internal.vm

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.framework.route.RouteStates

/** Posts [event] to this stream (callers run off the main thread). */
@Suppress("UNCHECKED_CAST")
internal fun MutableLiveData<*>.track(event: Any) {
    (this as MutableLiveData<Any>).postValue(event)
}

/** The private-search events, each to the stream MochaAnalyticsSdk observes for its type. */
internal fun RouteStates.track(event: AnalyticEvent) {
    when (event) {
        is AnalyticEvent.PersonalisedSearchChangedEvent -> brandEvents.track(event)
        is AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent -> productEvents.track(event)
        is AnalyticEvent.PersonalisedSearchShowInfoPressedEvent -> quickLinkEvents.track(event)
        else -> throw IllegalArgumentException("not a private search event: $event")
    }
}
