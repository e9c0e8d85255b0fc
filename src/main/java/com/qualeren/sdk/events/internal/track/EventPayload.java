package com.qualeren.sdk.events.internal.track;

import com.squareup.moshi.Types;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventPayload {
    /**
     * This is the Map<String, String> type used to read and write payloads with Moshi.
     */
    public static final java.lang.reflect.ParameterizedType STRING_MAP_TYPE = Types.newParameterizedType(Map.class, String.class, String.class);
    public final LinkedHashMap attributes;

    public EventPayload(LinkedHashMap attributes) {
        // The map is stored as passed, not copied.
        this.attributes = attributes;
    }
}
