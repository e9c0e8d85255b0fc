/*
 * Immutable triple tying a keyword to a product through productUid under its own uid. All three
 * strings are checked non-null at construction, and the class defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.qualeren.sdk.internal.framework.database;

import kotlin.jvm.internal.Intrinsics;

public final class ProductKeywordEntity {
    public final String keyword;
    public final String productUid;
    public final String uid;

    public ProductKeywordEntity(String uid, String productUid, String keyword) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(productUid, "productUid");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.uid = uid;
        this.productUid = productUid;
        this.keyword = keyword;
    }
}
