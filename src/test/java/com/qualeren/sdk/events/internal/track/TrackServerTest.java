/*
 * Starts a local tracking server stub, builds a Retrofit TrackApi client pointed at its URL, and
 * sends one event's parameters. It then checks that the server recorded exactly one event carrying
 * those values.
 */
package com.qualeren.sdk.events.internal.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import retrofit2.Retrofit;
import stubs.sync.TrackServer;

/** The SDK's tracking call reaches the local tracking server with the event's fields. */
public class TrackServerTest {
    @Test
    public void trackEventIsRecorded() throws Exception {
        // try-with-resources calls close on the server even when an assertion fails, so each run
        // releases what the server holds.
        try (TrackServer server = new TrackServer().start()) {
            TrackApi api = new Retrofit.Builder().baseUrl(server.getUrl()).build().create(TrackApi.class);
            Map<String, String> params = new LinkedHashMap<>();
            params.put("event", "sdk_first_run");
            // The value goes in as "%20" and comes back recorded as "c 1", so the percent-encoding
            // is undone once between the call and the stored event.
            params.put("campaign_id", "c%201");
            assertTrue(api.trackEvent(params).execute().isSuccessful());
            assertEquals(1, server.getEvents().size());
            assertEquals("sdk_first_run", server.getEvents().get(0).get("event"));
            assertEquals("c 1", server.getEvents().get(0).get("campaign_id"));
        }
    }
}
