package com.qualeren.sdk.internal.di;

import eventsgraph.EventsGraph;

/**
 * The SDK's own component holder (the app has app.di3.ComponentHolder): MochaSdk.start stores each
 * feature component here as it builds it, and accessors and workers read them back. Each field is
 * null until start has stored it.
 */
public final class ComponentHolder {
    public static EventsGraph eventsComponent;
    /** The mocha.db component (context, storage, schema, FTS schema builder, stemmer; the database). */
    public static graph.ComponentGraph database;

    private ComponentHolder() {
    }
}
