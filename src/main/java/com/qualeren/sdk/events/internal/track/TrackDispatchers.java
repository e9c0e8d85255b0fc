/*
 * Holds one shared Scheduler instance, built with argument 1.
 */
package com.qualeren.sdk.events.internal.track;

public abstract class TrackDispatchers {
    public static final ac.Scheduler SCHEDULER = new ac.Scheduler(1);
}
