package com.qualeren.sdk.events.internal.track;

/**
 * The event tracking Dagger module as MochaSdk.start creates it for the framework component: kind
 * tells which component it belongs to; its bindings are made by the factories that take it as
 * their owner.
 */
public final class TrackingModule {
    public final int kind;

    public TrackingModule(int kind) {
        this.kind = kind;
    }
}
