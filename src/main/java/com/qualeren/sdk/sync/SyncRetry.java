/*
 * A sync state for a campaign due for a retry. It holds the campaignId and an error message, with
 * equals and hashCode built from both fields.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;

import kotlin.jvm.internal.Intrinsics;

public final class SyncRetry extends SyncState {
    public final CampaignType campaignId;
    public final String error;

    public SyncRetry(CampaignType campaignId, String error) {
        super();
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(error, "error");
        this.campaignId = campaignId;
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncRetry)) {
            return false;
        }
        SyncRetry other = (SyncRetry) o;
        // campaignId is compared by reference, not with equals, so only the same CampaignType
        // object passes.
        if (this.campaignId != other.campaignId) {
            return false;
        }
        return Intrinsics.areEqual(this.error, other.error);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × campaignId hash + error hash, the same formula SyncFailed uses for its
        // fields.
        int i = this.campaignId.hashCode() * 31;
        return this.error.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "Retry(campaignId=" + this.campaignId + ", error=" + this.error + ")";
    }
}
