package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.internal.data.EventRecord
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder

/**
 * The pending events stored before the cutoff; the query marks them as sending (database-upgrade
 * events as delivered) in the same pass.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun LoadPendingEvents(proxy: EventsDatabaseHolder, cutoff: Long): List<EventRecord> =
    BucketKeyMapper.pendingQuery.invoke(proxy, cutoff) as List<EventRecord>

/**
 * Splits the events into tracking buckets. Install, first-run and ad-impression events of one
 * name, day, campaign and user become one bucket reported once with its count; every other event
 * is reported on its own.
 */
@Suppress("FunctionName")
internal fun GroupEventsIntoBuckets(events: List<EventRecord>): List<EventBucketTask> {
    val buckets = LinkedHashMap<Pair<EventBucketKey, Int>, EventBucketTask>()
    for (event in events) {
        val counted = EventBucketKey.eventTypes.any { (it as MochaEventType).matches(event.name) }
        val kind = if (counted) 0 else 1
        val key = BucketKeyMapper.toBucketKey(event, event.name)
        buckets.getOrPut(key to kind) { EventBucketTask(key, kind) }.events.add(event)
    }
    return buckets.values.toList()
}
