/*
 * Maps an event name string to its MochaEventType by a linear scan of all constants, returning the
 * first whose getEvent() equals the name, or null if none match.
 */
package com.qualeren.sdk.events;

import kotlin.jvm.internal.Intrinsics;

public final class MochaEventTypeLookup {
    public static MochaEventType fromEvent(String str) {
        // A null name throws before the scan starts. The comparison is exact and case-sensitive.
        Intrinsics.checkNotNullParameter(str, "event");
        MochaEventType[] values = MochaEventType.values();
        for (MochaEventType mochaEventType : values) {
            if (Intrinsics.areEqual(mochaEventType.getEvent(), str)) {
                return mochaEventType;
            }
        }
        return null;
    }
}
