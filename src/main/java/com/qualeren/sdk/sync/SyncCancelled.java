/*
 * A sync state for a cancelled campaign that carries only the campaignId, with value-style equals,
 * hashCode and toString built from that field.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.CampaignType;

import kotlin.jvm.internal.Intrinsics;

public final class SyncCancelled extends SyncState {
    public final CampaignType campaignId;

    public SyncCancelled(CampaignType campaignId) {
        super();
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        this.campaignId = campaignId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncCancelled)) {
            return false;
        }

        SyncCancelled other = (SyncCancelled) o;
        // campaignId is compared by reference (==), not with equals, so two states match only when
        // they hold the same CampaignType object.
        return this.campaignId == other.campaignId;
    }

    @Override
    public final int hashCode() {
        return this.campaignId.hashCode();
    }

    @Override
    public final String toString() {
        return "Cancelled(campaignId=" + this.campaignId + ")";
    }
}
