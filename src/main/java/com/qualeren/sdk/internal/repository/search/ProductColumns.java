package com.qualeren.sdk.internal.repository.search;

// The column indexes of a product full-text search's cursor, resolved once per cursor, under the
// names of the Product values that SearchResultMapper reads from them.

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

public final class ProductColumns {
    public final int id;
    public final int score;
    public final int title;
    public final int description;
    public final int categories;
    public final int heroImage;
    public final int link;
    public final int sku;
    public final int brand;
    public final int size;
    public final int price;
    public final int image;

    public ProductColumns(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        id = cursor.getColumnIndexOrThrow("uid");
        score = cursor.getColumnIndexOrThrow("score");
        title = cursor.getColumnIndexOrThrow("name");
        description = cursor.getColumnIndexOrThrow("short_name");
        categories = cursor.getColumnIndexOrThrow("sector");
        heroImage = cursor.getColumnIndexOrThrow("price");
        link = cursor.getColumnIndexOrThrow("link");
        sku = cursor.getColumnIndexOrThrow("offer_label");
        brand = cursor.getColumnIndexOrThrow("root_domain");
        size = cursor.getColumnIndexOrThrow("site");
        price = cursor.getColumnIndexOrThrow("thumbnail");
        image = cursor.getColumnIndexOrThrow("logo");
    }
}
