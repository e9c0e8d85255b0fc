package com.qualeren.sdk.events.internal.track;

import ha.M_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventPayload {
    /**
     * This is the Map<String, String> type used to read and write payloads with Moshi.
     */
    public static final ia.c_2 STRING_MAP_TYPE = M_2.f(Map.class, String.class, String.class);
    public final LinkedHashMap attributes;

    public EventPayload(LinkedHashMap attributes) {
        // The map is stored as passed, not copied.
        this.attributes = attributes;
    }
}
