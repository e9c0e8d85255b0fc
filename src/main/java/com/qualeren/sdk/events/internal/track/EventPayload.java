package com.qualeren.sdk.events.internal.track;

import com.qualeren.sdk.events.internal.data.EventRecord;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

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

    /**
     * The tracking parameters of one stored event: its JSON payload's keys, then the event's own
     * fields ("@id" is its row id), then the extra pairs, each later key overriding an earlier one.
     * (The same builder is merged into TrackingUtils, which stays out of the build.)
     */
    public static EventPayload of(Moshi moshi, EventRecord eventRecord, Map map) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(eventRecord, "event");
        Map payloadMap = null;
        JsonAdapter adapter = moshi.adapter(STRING_MAP_TYPE, Util.NO_ANNOTATIONS, null);
        try {
            payloadMap = (Map) adapter.fromJson(eventRecord.payload);
        } catch (Exception ignored) {
            // An unreadable payload is treated as empty
        }
        LinkedHashMap attributes = new LinkedHashMap();
        if (payloadMap != null) {
            attributes.putAll(payloadMap);
        }
        attributes.put("@id", String.valueOf(eventRecord.type));
        attributes.put("e", eventRecord.name);
        attributes.put("campaignId", eventRecord.campaignId);
        attributes.put("utm_source", "Android SDK");
        attributes.put("timestamp", eventRecord.timestamp.toIsoString());
        attributes.put("user_id", eventRecord.userId);
        if (map != null) {
            attributes.putAll(map);
        }
        return new EventPayload(attributes);
    }
}
