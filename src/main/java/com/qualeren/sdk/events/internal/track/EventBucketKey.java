/*
 * Value key that groups events by bucket name, day, campaign and user. Its equals and hashCode
 * compare all four fields, so it works as a map key. It also holds the yyyy-MM-dd formatter that
 * produces the date field, and a fixed set of three event types.
 */
package com.qualeren.sdk.events.internal.track;

import kotlin.collections.ArraysKt;

import com.qualeren.sdk.events.MochaEventType;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class EventBucketKey {
    public final String bucketName;
    public final String date;
    public final String campaignId;
    public final String userId;
    public static final org.threeten.bp.format.DateTimeFormatter DATE_FORMAT = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Set of the install, first-run and ad-impression event types, built once when the class
     * loads.
     */
    public static final Set eventTypes = ArraysKt.toSet(new MochaEventType[]{MochaEventType.SDK_INSTALL, MochaEventType.SDK_FIRST_RUN, MochaEventType.SDK_AD_IMPRESSION});

    /**
     * Only date may be null; the other three fields are checked and throw on null.
     */
    public EventBucketKey(String bucketName, String date, String campaignId, String userId) {
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.bucketName = bucketName;
        this.date = date;
        this.campaignId = campaignId;
        this.userId = userId;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over the four fields in declaration order, with a null date
        // counting as 0. This stays consistent with equals, which treats two null dates as equal.
        int hash = ((this.bucketName.hashCode() * 31 + (this.date == null ? 0 : this.date.hashCode())) * 31 + this.campaignId.hashCode()) * 31;
        return this.userId.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "EventBucketKey(bucketName=" + this.bucketName + ", date=" + this.date + ", campaignId=" + this.campaignId + ", userId=" + this.userId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventBucketKey)) {
            return false;
        }
        EventBucketKey eventBucketKey = (EventBucketKey) obj;
        if (!Intrinsics.areEqual(this.bucketName, eventBucketKey.bucketName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, eventBucketKey.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignId, eventBucketKey.campaignId)) {
            return false;
        }
        return Intrinsics.areEqual(this.userId, eventBucketKey.userId);
    }
}
