/*
 * Immutable pair of a non-null category string and an int rowid, with equals and hashCode over
 * both fields.
 */
package com.qualeren.sdk.internal.framework.database;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCategoryEntity {
    public final String category;
    public final int rowid;

    public ProductCategoryEntity(String category, int rowid) {
        // A null category throws here, which lets hashCode call category.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.rowid = rowid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductCategoryEntity)) {
            return false;
        }
        ProductCategoryEntity productCategoryEntity = (ProductCategoryEntity)obj;
        productCategoryEntity.getClass();
        if (!Intrinsics.areEqual(this.category, productCategoryEntity.category)) {
            return false;
        }
        if (this.rowid != productCategoryEntity.rowid) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For category "a" (hash 97) and rowid 5, this gives 97*31 + 5 = 3012.
        return this.category.hashCode() * 31 + this.rowid;
    }

    @Override
    public final String toString() {
        return "ProductCategoryEntity(id=0, category=" + this.category + ", rowid=" + this.rowid + ")";
    }
}
