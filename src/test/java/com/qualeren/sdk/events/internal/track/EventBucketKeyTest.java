/*
 * Checks EventBucketKey equality for keys built from an event name, a UTC day string from
 * DATE_FORMAT, a campaign and a user. Two instants on the same UTC day give equal keys with equal
 * hash codes. The next day or another user gives a different key.
 */
package com.qualeren.sdk.events.internal.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.qualeren.sdk.events.MochaEventType;
import com.qualeren.sdk.events.UtcTimestamp;
import org.junit.Test;

/** Tracked events are counted per bucket: one UTC calendar day, campaign and user. */
public class EventBucketKeyTest {
    /**
     * Formats an epoch-millisecond instant as its UTC day through UtcTimestamp and the key's own
     * DATE_FORMAT.
     */
    private static String day(long epochMillis) {
        return EventBucketKey.DATE_FORMAT.format(new UtcTimestamp(epochMillis).getZonedDateTime());
    }

    @Test
    public void sameUtcDayShareABucket() {
        long early = 1_700_006_400_000L; // 2023-11-15 00:00 UTC
        // 23 h 59 min is 86,340,000 ms after the start of the day, so this instant is still inside
        // the same UTC day.
        long late = early + 23 * 3_600_000L + 59 * 60_000L;
        assertEquals("2023-11-15", day(early));
        EventBucketKey a = new EventBucketKey("sdk_ad_impression", day(early), "c1", "u1");
        EventBucketKey b = new EventBucketKey("sdk_ad_impression", day(late), "c1", "u1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void nextDayOrOtherUserIsAnotherBucket() {
        long early = 1_700_006_400_000L;
        EventBucketKey a = new EventBucketKey("sdk_ad_impression", day(early), "c1", "u1");
        // Adding 86,400,000 ms moves to the next UTC day, so the day string and the key change.
        assertEquals("2023-11-16", day(early + 24 * 3_600_000L));
        assertNotEquals(a, new EventBucketKey("sdk_ad_impression", day(early + 24 * 3_600_000L), "c1", "u1"));
        assertNotEquals(a, new EventBucketKey("sdk_ad_impression", day(early), "c1", "u2"));
        // SDK_AD_IMPRESSION must be among the event types that are counted in buckets.
        assertTrue(EventBucketKey.eventTypes.contains(MochaEventType.SDK_AD_IMPRESSION));
    }
}
