/*
 * A sync state for a failed campaign that holds the campaignId and an error message; equals and
 * hashCode use both fields.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;

import kotlin.jvm.internal.Intrinsics;

public final class SyncFailed extends SyncState {
    public final CampaignType campaignId;
    public final String error;

    public SyncFailed(CampaignType campaignId, String error) {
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
        if (!(o instanceof SyncFailed)) {
            return false;
        }
        SyncFailed other = (SyncFailed) o;
        // campaignId is compared by reference, so only the same CampaignType object counts as
        // equal.
        if (this.campaignId != other.campaignId) {
            return false;
        }
        // areEqual is null-safe equals; both error strings are non-null after the constructor
        // checks.
        return Intrinsics.areEqual(this.error, other.error);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 × campaignId hash + error hash, so swapping the values of two
        // states' fields gives different hashes.
        return this.error.hashCode() + (this.campaignId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failed(campaignId=" + this.campaignId + ", error=" + this.error + ")";
    }
}
