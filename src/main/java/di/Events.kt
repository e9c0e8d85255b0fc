package di

import com.qualeren.sdk.internal.di.ComponentHolder
import eventsgraph.EventsGraph

/**
 * The events component that MochaSdk.start stored; the event workers (which WorkManager creates
 * with no graph of their own) take their dependencies from it.
 */
val events: EventsGraph
    get() = ComponentHolder.eventsComponent ?: throw IllegalStateException("Mocha Sdk has not been initialised")
