package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Column indexes of a brand full-text result row (SearchResultMapper kind 0), resolved once per
 * cursor. The fields carry the names SearchResultMapper reads them by; each comment names the
 * brands column it holds and the Brand property it becomes.
 */
public final class BrandColumns {
    public final int id;               // uid
    public final int score;            // score (the bm25 alias)
    public final int title;            // title
    public final int description;      // short_name -> shortName
    public final int link;             // link
    public final int slug;             // offer_label -> offerLabel
    public final int heroImage;        // thumbnail, the first image
    public final int logoOriginImages; // icons, comma-separated, the further images
    public final int rank;             // mocha_rank
    public final int logoOrigin;       // site
    public final int website;          // search_url -> searchUrl
    public final int categories;       // keywords

    public BrandColumns(Cursor cursor) {
        this.id = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
        this.score = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        this.title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        this.description = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
        this.link = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        this.slug = CursorUtil.getColumnIndexOrThrow(cursor, "offer_label");
        this.heroImage = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        this.logoOriginImages = CursorUtil.getColumnIndexOrThrow(cursor, "icons");
        this.rank = CursorUtil.getColumnIndexOrThrow(cursor, "mocha_rank");
        this.logoOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "site");
        this.website = CursorUtil.getColumnIndexOrThrow(cursor, "search_url");
        this.categories = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
    }
}
