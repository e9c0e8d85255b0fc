package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Column indexes of a product full-text result row (SearchResultMapper kind 1), resolved once per
 * cursor. The fields carry the names SearchResultMapper reads them by; each comment names the
 * products column it holds, in the order of Product's constructor.
 */
public final class ProductColumns {
    public final int id;          // uid
    public final int score;       // score (the bm25 alias)
    public final int title;       // name
    public final int description; // short_name
    public final int categories;  // sector
    public final int heroImage;   // price
    public final int link;        // link
    public final int sku;         // offer_label
    public final int brand;       // root_domain
    public final int size;        // site
    public final int price;       // thumbnail
    public final int image;       // logo

    public ProductColumns(Cursor cursor) {
        this.id = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
        this.score = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        this.title = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        this.description = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
        this.categories = CursorUtil.getColumnIndexOrThrow(cursor, "sector");
        this.heroImage = CursorUtil.getColumnIndexOrThrow(cursor, "price");
        this.link = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        this.sku = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
        this.brand = CursorUtil.getColumnIndexOrThrow(cursor, "root_domain");
        this.size = CursorUtil.getColumnIndexOrThrow(cursor, "site");
        this.price = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        this.image = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
    }
}
