/*
 * Records clicks and impressions keyed by uid. Each call logs the event, then launches a
 * background job that updates storage through the proxy. Impressions first pass a per-uid throttle
 * kept in impressionTimes, which drops a repeat within 60 seconds before any job starts. Clicks
 * are never throttled.
 */
package com.qualeren.sdk.internal.framework.analytics;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import app.core.AppHelpers;
import app.core.LogFacade;

import cache.LruMap;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZoneOffset;

public final class AnalyticsTracker {
    public final DatabaseProvider proxy;
    /**
     * Holds the last counted impression time per uid, in epoch milliseconds. Only trackImpression
     * writes it, and its size is bounded by the 100 passed to LruMap.
     */
    public final LruMap impressionTimes = new LruMap(100);

    public AnalyticsTracker(DatabaseProvider databaseProvider) {
        Intrinsics.checkNotNullParameter(databaseProvider, "proxy");
        this.proxy = databaseProvider;
    }

    public final void trackClick(final String str, final String str2) {
        Intrinsics.checkNotNullParameter(str2, "uid");
        LogFacade.LOGGER.warn("onClick type=" + str + " uid=" + str2);
        // The job is only launched here, so the method returns before the click is stored.
        AppHelpers.launchSdkJob(new ClickSuspendLambda(this, str2, str, null), null);
    }

    public final void trackImpression(final String str, final String str2) {
        Intrinsics.checkNotNullParameter(str2, "uid");
        LogFacade.LOGGER.warn("onImpression type=" + str + " uid=" + str2);
        LinkedHashMap entries = this.impressionTimes.entries;
        Long lastShown = (Long) entries.get(str2);
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime min = LocalDateTime.MIN;
        java.util.Objects.requireNonNull(zone, "zone");
        Instant instant = Instant.ofEpochMilli(System.currentTimeMillis());
        ZoneOffset offset = zone.getRules().getOffset(instant);
        LocalDateTime dateTime = LocalDateTime.ofEpochSecond(instant.getEpochSecond(), instant.getNano(), offset);
        // The current time is turned into a local date-time at the zone's offset and back with
        // that same offset, so now equals System.currentTimeMillis().
        long now = Instant.ofEpochSecond(dateTime.toEpochSecond(offset), dateTime.getNano()).toEpochMilli();
        // The same uid is counted at most once per minute
        if (lastShown != null && now - lastShown < 60000L) {
            // If the stored time is 1,000 and now is 50,000, the gap is 49,000 < 60,000, so the
            // impression is dropped. At 61,000 the gap is 60,000, so it counts.
            return;
        }
        // The time is stored before the job runs, so even a failed database write blocks repeats
        // for that uid for a minute.
        entries.put(str2, now);
        AppHelpers.launchSdkJob(new ImpressionSuspendLambda(this, str2, str, null), null);
    }
}
