/*
 * Immutable pair of a brand category name and a row id with value equality; the constructor
 * rejects a null category.
 */
package com.qualeren.sdk.internal.framework.database;

public final class BrandCategoryEntity {
    public final String category;

    public final int rowId;

    public BrandCategoryEntity(final String category, final int rowId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.rowId = rowId;
    }

    @Override
    public boolean equals(final Object object) {
        if (this != object) {
            if (object instanceof BrandCategoryEntity) {
                BrandCategoryEntity brandCategoryEntity = (BrandCategoryEntity) object;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.category, brandCategoryEntity.category) && this.rowId == brandCategoryEntity.rowId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: category "a" (hash 97) with row id 2 gives 97*31+2 = 3009.
        return this.category.hashCode()*31+this.rowId;
    }

    @Override
    public String toString() {
        // The printed id is always the literal 0; only category and rowid come from the fields.
        return "BrandCategoryEntity(id=0, category=" + this.category + ", rowid=" + this.rowId + ")";
    }
}
