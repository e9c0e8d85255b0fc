package com.qualeren.sdk.internal.repository.search;

// The column indexes of a brand full-text search's cursor, resolved once per cursor, under the
// names of the Brand values that SearchResultMapper reads from them.

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

public final class BrandColumns {
    public final int id;
    public final int score;
    public final int title;
    public final int description;
    public final int link;
    public final int slug;
    public final int heroImage;
    public final int logoOriginImages;
    public final int rank;
    public final int logoOrigin;
    public final int website;
    public final int categories;

    public BrandColumns(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        id = cursor.getColumnIndexOrThrow("uid");
        score = cursor.getColumnIndexOrThrow("score");
        title = cursor.getColumnIndexOrThrow("title");
        description = cursor.getColumnIndexOrThrow("short_name");
        link = cursor.getColumnIndexOrThrow("link");
        slug = cursor.getColumnIndexOrThrow("offer_label");
        heroImage = cursor.getColumnIndexOrThrow("thumbnail");
        logoOriginImages = cursor.getColumnIndexOrThrow("icons");
        rank = cursor.getColumnIndexOrThrow("mocha_rank");
        logoOrigin = cursor.getColumnIndexOrThrow("site");
        website = cursor.getColumnIndexOrThrow("search_url");
        categories = cursor.getColumnIndexOrThrow("keywords");
    }
}
