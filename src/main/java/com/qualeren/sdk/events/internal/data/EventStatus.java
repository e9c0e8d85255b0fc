package com.qualeren.sdk.events.internal.data;

/**
 * Where a stored event stands: written and waiting (pending), handed to the tracking worker
 * (sending), or delivered (success). value is the string kept in the events table's status column.
 */
public enum EventStatus {
    PENDING("pending"),
    SENDING("sending"),
    SUCCESS("success");

    public final String value;

    EventStatus(String value) {
        this.value = value;
    }
}
