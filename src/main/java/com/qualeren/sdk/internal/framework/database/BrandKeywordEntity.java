/*
 * Holds one row that ties a keyword to a brand through brandUid, with value equality over all four
 * fields.
 */
package com.qualeren.sdk.internal.framework.database;


public final class BrandKeywordEntity {
    public final String brandUid;
    public final int id;
    public final String keyword;
    public final String uid;

    /**
     * uid, brandUid and keyword must be non-null; they are checked in that order, and the first
     * null throws.
     */
    public BrandKeywordEntity(int id, String uid, String brandUid, String keyword) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brandUid, "brandUid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.id = id;
        this.uid = uid;
        this.brandUid = brandUid;
        this.keyword = keyword;
    }

    @Override
    public int hashCode() {
        // Chains id, uid and brandUid with the 31 multiplier, then adds keyword's hash without a
        // final multiply; none of these fields can be null, so no null checks are needed.
        return this.keyword.hashCode() + ((((this.id * 31 + this.uid.hashCode()) * 31) + this.brandUid.hashCode()) * 31);
    }

    @Override
    public String toString() {
        return "BrandKeywordEntity(id=" + this.id + ", uid=" + this.uid + ", brandUid=" + this.brandUid + ", keyword=" + this.keyword + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BrandKeywordEntity) {
                BrandKeywordEntity brandKeywordEntity = (BrandKeywordEntity) other;
                // Equal only when id, uid, brandUid and keyword all match.
                return this.id == brandKeywordEntity.id && kotlin.jvm.internal.Intrinsics.areEqual(this.uid, brandKeywordEntity.uid) && kotlin.jvm.internal.Intrinsics.areEqual(this.brandUid, brandKeywordEntity.brandUid) && kotlin.jvm.internal.Intrinsics.areEqual(this.keyword, brandKeywordEntity.keyword);
            }
            return false;
        }
        return true;
    }
}
