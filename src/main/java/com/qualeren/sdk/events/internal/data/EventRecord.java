/*
 * Immutable value object for one event: a type code, name, timestamp, campaign id, status, user id
 * and payload string, all set once in the constructor.
 */
package com.qualeren.sdk.events.internal.data;

import com.qualeren.sdk.events.UtcTimestamp;

import kotlin.jvm.internal.Intrinsics;

public final class EventRecord {
    public final int type;
    public final String name;
    public final UtcTimestamp timestamp;

    public final String campaignId;

    public final EventStatus status;

    public final String userId;
    public final String payload;

    public EventRecord(int type, String name, UtcTimestamp timestamp, String campaignId, EventStatus status, String userId, String payload) {
        // Only the four string fields are null-checked, so a null timestamp or status is accepted
        // and stored as is.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.campaignId = campaignId;
        this.status = status;
        this.userId = userId;
        this.payload = payload;
    }
}
