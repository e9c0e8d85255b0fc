/*
 * Holds a four-hour window, 14,400,000 ms, within which RumErrorEventWriter re-sends a crashed
 * view, plus a SwitchingDeserializer as its data store.
 */
package app.telemetry;

import rum.events.RumEventDeserializer;
import app.serialization.impl.SwitchingDeserializer;

import java.util.concurrent.TimeUnit;

public final class CrashReportScheduler implements CrashRetryPolicy {
    public static final long retryIntervalMs = TimeUnit.HOURS.toMillis(4L);
    public final RumEventDeserializer dataStore;

    public CrashReportScheduler() {
        SwitchingDeserializer deserializer = new SwitchingDeserializer(23);
        this.dataStore = deserializer;
    }
}
