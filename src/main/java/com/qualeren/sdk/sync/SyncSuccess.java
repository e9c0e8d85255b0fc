/*
 * A sync state for a successful campaign sync. It records the campaignId, whether the diff
 * finished and whether this was the initial sync. equals, hashCode and toString cover all three
 * fields.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;

import kotlin.jvm.internal.Intrinsics;

public final class SyncSuccess extends SyncState {
    public final CampaignType campaignId;
    public final boolean diffFinished;
    public final boolean initialSync;

    public SyncSuccess(CampaignType campaignId, boolean diffFinished, boolean initialSync) {
        super();
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        this.campaignId = campaignId;
        this.diffFinished = diffFinished;
        this.initialSync = initialSync;
    }

    @Override
    public final int hashCode() {
        int i = this.campaignId.hashCode() * 31;
        // 1231 and 1237 are the hash values Boolean gives true and false. For diffFinished true
        // and initialSync false, the result is (31 × h + 1231) × 31 + 1237, where h is the
        // campaignId hash.
        int i2 = 1231;
        if (!this.diffFinished) {
            i2 = 1237;
        }
        int i3 = (i + i2) * 31;
        int i4 = 1231;
        if (!this.initialSync) {
            i4 = 1237;
        }
        return i3 + i4;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncSuccess)) {
            return false;
        }
        SyncSuccess other = (SyncSuccess) o;
        // campaignId is compared by reference; the two flags must then both match for equality.
        if (this.campaignId != other.campaignId) {
            return false;
        }
        if (this.diffFinished != other.diffFinished) {
            return false;
        }
        return this.initialSync == other.initialSync;
    }

    @Override
    public final String toString() {
        return "Success(campaignId=" + this.campaignId + ", diffFinished=" + this.diffFinished + ", initialSync=" + this.initialSync + ")";
    }
}
