/*
 * Turns the key-value map of a WorkManager Data object into a new map. Reserved keys are removed,
 * then keys and values are percent-encoded with Uri.encode, and the source order is kept. It can
 * be called directly or used as a one-argument function.
 */
package com.qualeren.sdk.events.internal.track;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Data;

public final class WorkInputEncoder implements Function1 {
    public static final List RESERVED_KEYS = CollectionsKt.listOf(new String[]{"androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", "max-retries", "@id"});

    // Drops the reserved keys and URL-encodes the remaining keys and values
    public static LinkedHashMap toEncodedMap(Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Map keyValueMap = Collections.unmodifiableMap(data.getKeyValueMap());
        Intrinsics.checkNotNullExpressionValue(keyValueMap, "getKeyValueMap(...)");
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) keyValueMap.entrySet()) {
            if (!WorkInputEncoder.RESERVED_KEYS.contains((String) entry.getKey())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // Keys are encoded only after filtering, so the reserved-key check sees raw keys; for
        // example, a key "a b" is kept and becomes "a%20b".
        LinkedHashMap encodedKeys = new LinkedHashMap(MapsKt.mapCapacity(filtered.size()));
        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            encodedKeys.put(Uri.encode(((String) entry.getKey()).toString()), entry.getValue());
        }
        LinkedHashMap encoded = new LinkedHashMap(MapsKt.mapCapacity(encodedKeys.size()));
        for (Map.Entry entry : (Set<Map.Entry>) encodedKeys.entrySet()) {
            // Each value goes through toString before encoding, so a stored number 3 becomes "3".
            encoded.put(entry.getKey(), Uri.encode(entry.getValue().toString()));
        }
        return encoded;
    }

    @Override
    public final Object invoke(Object obj) {
        return toEncodedMap((Data) obj);
    }
}
