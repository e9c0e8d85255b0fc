package com.qualeren.sdk.ml.internal.tfmodel.model;

import ha.JsonObjectReader;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads one JSON object into a map that keeps key order. A duplicate key keeps its last value, and
 * an empty object gives an empty map.
 */
public final class ParsedMapReader extends Lambda implements Function1 {
    public static final ParsedMapReader INSTANCE = new ParsedMapReader(1);

    public ParsedMapReader(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        JsonObjectReader reader = (JsonObjectReader) obj;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Map map = new LinkedHashMap();
        // The reader must sit at the start of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            Intrinsics.checkNotNullExpressionValue(nextName, "nextName(...)");
            map.put(nextName, reader.readValue());
        }
        return map;
    }
}
