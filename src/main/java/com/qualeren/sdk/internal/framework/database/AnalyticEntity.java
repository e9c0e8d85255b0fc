/*
 * Immutable row of the analytics table holding the click and impression counts for one uid and
 * type. Equality covers all five fields. Rows come back from the DAO's getAnalytics and go in
 * through its insertion adapter. The three-argument constructor builds a new row whose row id is 0
 * and whose counts are set from a mask.
 */
package com.qualeren.sdk.internal.framework.database;

public final class AnalyticEntity {
    public final int rowId;

    public final String uid;

    public final String type;

    public final int clicks;

    public final int impressions;

    /**
     * uid and type must be non-null, because the Kotlin checks throw at construction otherwise;
     * this lets hashCode and equals dereference them without null checks.
     */
    public AnalyticEntity(final int rowId, final int clicks, final int impressions, final String uid, final String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.rowId = rowId;
        this.uid = uid;
        this.type = type;
        this.clicks = clicks;
        this.impressions = impressions;
    }

    /**
     * Creates an entity with row id 0; bit 8 of the mask sets clicks to 0 and bit 16 sets impressions to 0,
     * otherwise each count starts at 1.
     */
    public AnalyticEntity(final int mask, final String uid, final String type) {
        this(0, (mask & 8) != 0 ? 0 : 1, (mask & 0x10) != 0 ? 0 : 1, uid, type);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so equal entities give equal
        // hashes; overflow simply wraps.
        return ((((((rowId*31 + uid.hashCode()) * 31) + type.hashCode()) * 31) + clicks)*31 + impressions);
    }

    @Override
    public boolean equals(final Object object) {
        if (this != object) {
            if (!(object instanceof AnalyticEntity)) {
                return false;
            }
            AnalyticEntity analyticEntity = (AnalyticEntity) object;
            return this.rowId == analyticEntity.rowId && kotlin.jvm.internal.Intrinsics.areEqual(this.uid, analyticEntity.uid) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, analyticEntity.type) && this.clicks == analyticEntity.clicks && this.impressions == analyticEntity.impressions ? true : false;

        }
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder("AnalyticEntity(id=").append(rowId).append(", uid=").append(uid).append(", type=").append(type).append(", clicks=").append(clicks).append(", impressions=").append(impressions).append(")").toString();
    }

}
