/*
 * Holds the events gathered under one EventBucketKey and, when a BucketEventsCollector asks, turns
 * them into EventPayload objects appended to the collector's output list, built with the
 * collector's Moshi. Kind 0 yields at most one payload for the whole bucket. Kind 1 and any other
 * kind yield one payload per event with no extra pairs. Only a collector built from Moshi fits,
 * because its context is cast to Moshi.
 */
package com.qualeren.sdk.events.internal.track;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.qualeren.sdk.events.internal.data.EventRecord;

import com.squareup.moshi.Moshi;

import java.lang.reflect.ParameterizedType;

import java.util.ArrayList;
import java.util.List;

public final class EventBucketTask {
    public final int kind;
    public final EventBucketKey key;
    public final ArrayList events;

    public EventBucketTask(EventBucketKey eventBucketKey, int i) {
        this.kind = i;
        this.key = eventBucketKey;
        this.events = new ArrayList();
    }

    public final void appendTo(BucketEventsCollector bucketEventsCollector) {
        int i = this.kind;
        ArrayList bucketEvents = this.events;
        switch (i) {
            case 0:
                // The whole bucket is reported as one event carrying its date and size
                if (!CollectionsKt.toList(bucketEvents).isEmpty()) {
                    EventRecord event = (EventRecord) CollectionsKt.first(CollectionsKt.toList(bucketEvents));
                    ArrayList output = (ArrayList) bucketEventsCollector.output;
                    ParameterizedType stringMapType = EventPayload.STRING_MAP_TYPE;
                    Moshi moshi = (Moshi) bucketEventsCollector.context;

                    // The copy takes row id 0, so the merged payload's @id is "0", not the first
                    // event's row id. All other fields come from the first event.
                    EventRecord record = new EventRecord(0, event.name, event.timestamp, event.campaignId, event.status, event.userId, event.payload);

                    Pair eventDate = new Pair("event_date", this.key.date);
                    // The event count is written as text; for example, three stored events give
                    // number_times "3". Extra pairs are put last in EventPayload.of, so event_date
                    // and number_times override same-named keys from the event's JSON.
                    String numberTimes = String.valueOf(CollectionsKt.toList(bucketEvents).size());

                    EventPayload payload = EventPayload.of(moshi, record, MapsKt.mapOf(eventDate, new Pair("number_times", numberTimes)));
                    output.add(payload);

                    return;
                }
                return;
            case 1:
                // Each event keeps its own row id as @id.
                for (EventRecord event : (List<EventRecord>) CollectionsKt.toList(bucketEvents)) {
                    ArrayList output = (ArrayList) bucketEventsCollector.output;
                    ParameterizedType stringMapType = EventPayload.STRING_MAP_TYPE;
                    Moshi moshi = (Moshi) bucketEventsCollector.context;

                    EventPayload payload = EventPayload.of(moshi, event, null);
                    output.add(payload);
                }
                return;
            default:
                for (EventRecord event : (List<EventRecord>) CollectionsKt.toList(bucketEvents)) {
                    ArrayList output = (ArrayList) bucketEventsCollector.output;
                    ParameterizedType stringMapType = EventPayload.STRING_MAP_TYPE;
                    Moshi moshi = (Moshi) bucketEventsCollector.context;

                    EventPayload payload = EventPayload.of(moshi, event, null);
                    output.add(payload);
                }
                return;
        }
    }
}
