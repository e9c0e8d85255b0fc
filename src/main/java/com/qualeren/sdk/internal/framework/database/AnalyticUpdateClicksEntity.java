/*
 * Value object naming one analytics row by row id and the click count to store in it; the DAO's
 * updateClicks hands it to an update adapter, and equality and hash cover both fields.
 */
package com.qualeren.sdk.internal.framework.database;

public final class AnalyticUpdateClicksEntity {
    public final int rowId;

    public final int clicks;

    public AnalyticUpdateClicksEntity(final int rowId, final int clicks) {
        this.rowId = rowId;
        this.clicks = clicks;
    }

    @Override
    public boolean equals(final Object object) {
        if (this != object) {
            if (!(object instanceof AnalyticUpdateClicksEntity)) {
                return false;
            }
            AnalyticUpdateClicksEntity analyticUpdateClicksEntity = (AnalyticUpdateClicksEntity) object;
            return this.rowId == analyticUpdateClicksEntity.rowId && this.clicks == analyticUpdateClicksEntity.clicks ? true : false;

        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: row 2 with 5 clicks hashes to 2*31+5 = 67.
        return rowId*31 + clicks;
    }

    @Override
    public String toString() {
        return "AnalyticUpdateClicksEntity(id=" + rowId + ", clicks=" + clicks + ")";
    }

}
