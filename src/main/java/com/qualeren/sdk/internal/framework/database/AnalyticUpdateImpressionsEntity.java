/*
 * Value object pairing an analytics row id with the impression count to write into that row,
 * passed to the DAO's updateImpressions; equality and hash compare both fields.
 */
package com.qualeren.sdk.internal.framework.database;

public final class AnalyticUpdateImpressionsEntity {
    public final int rowId;

    public final int impressions;

    public AnalyticUpdateImpressionsEntity(final int rowId, final int impressions) {
        this.rowId = rowId;
        this.impressions = impressions;
    }

    @Override
    public int hashCode() {
        // Example: row 3 with 10 impressions hashes to 3*31+10 = 103; like any int hash it can
        // collide, e.g. with row 0 and 103 impressions.
        return rowId*31 + impressions;
    }

    @Override
    public boolean equals(final Object object) {
        if (this != object) {
            if (!(object instanceof AnalyticUpdateImpressionsEntity)) {
                return false;
            }
            AnalyticUpdateImpressionsEntity analyticUpdateImpressionsEntity = (AnalyticUpdateImpressionsEntity) object;
            return this.rowId == analyticUpdateImpressionsEntity.rowId && this.impressions == analyticUpdateImpressionsEntity.impressions ? true : false;

        }
        return true;
    }

    @Override
    public String toString() {
        return "AnalyticUpdateImpressionsEntity(id=" + rowId + ", impressions=" + impressions + ")";
    }

}
