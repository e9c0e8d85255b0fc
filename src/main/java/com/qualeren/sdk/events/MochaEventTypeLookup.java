package com.qualeren.sdk.events;

import mb.Intrinsics;

public final class MochaEventTypeLookup {
    /**
     * Returns the first type whose event string equals str, or null if none does.
     */
    public static MochaEventType fromEvent(String str) {
        Intrinsics.f(str, "event");
        MochaEventType[] values = MochaEventType.values();
        for (MochaEventType mochaEventType : values) {
            if (Intrinsics.a(mochaEventType.getEvent(), str)) {
                return mochaEventType;
            }
        }
        return null;
    }
}
