/*
 * Maps a stored event to the key of the bucket it is grouped under, and holds one shared
 * PendingEventsQuery instance.
 */
package com.qualeren.sdk.events.internal.track;

import com.qualeren.sdk.events.internal.data.EventRecord;

import kotlin.jvm.internal.Intrinsics;

public abstract class BucketKeyMapper {

    public static final PendingEventsQuery pendingQuery = new PendingEventsQuery();

    public static EventBucketKey toBucketKey(EventRecord eventRecord, String bucketName) {
        org.threeten.bp.format.DateTimeFormatter dateFormatter = EventBucketKey.DATE_FORMAT;
        // The event's zoned time is formatted as yyyy-MM-dd, so events from one calendar day with
        // the same bucket name, campaign and user get equal keys.
        String date = dateFormatter.format(eventRecord.timestamp.getZonedDateTime());
        Intrinsics.checkNotNullExpressionValue(date, "format(...)");
        return new EventBucketKey(bucketName, date, eventRecord.campaignId, eventRecord.userId);
    }
}
