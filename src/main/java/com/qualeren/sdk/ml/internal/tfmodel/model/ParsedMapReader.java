/*
 * Reads one JSON object from a Moshi JsonReader into an insertion-ordered map of names to plain
 * values, exposed as the single-argument function INSTANCE. toTokenIds then narrows such a map's
 * numeric values to ints.
 */
package com.qualeren.sdk.ml.internal.tfmodel.model;

import com.squareup.moshi.JsonReader;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParsedMapReader extends Lambda implements Function1 {
    public static final ParsedMapReader INSTANCE = new ParsedMapReader(1);

    public ParsedMapReader(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        JsonReader reader = (JsonReader) obj;
        Intrinsics.checkNotNullParameter(reader, "reader");
        // LinkedHashMap keeps keys in file order. A repeated key keeps its first position but
        // takes the later value.
        Map map = new LinkedHashMap();
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                Intrinsics.checkNotNullExpressionValue(nextName, "nextName(...)");
                map.put(nextName, reader.readJsonValue());
            }
            reader.endObject();
        } catch (java.io.IOException e) {
            // invoke cannot declare checked exceptions, so read errors are rethrown unchecked.
            throw new java.io.UncheckedIOException(e);
        }
        return map;
    }

    /** The topics map's values are JSON numbers (read as doubles); the model takes them as int token ids. */
    public static Map<String, Integer> toTokenIds(Map<String, Object> map) {
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // intValue truncates, so 3.0 gives 3 and 2.9 gives 2. A non-numeric value throws
            // ClassCastException, and a null value throws NullPointerException.
            ids.put(entry.getKey(), ((Number) entry.getValue()).intValue());
        }
        return ids;
    }
}
