/*
 * Resolves the positions of a vibes cursor's columns once, in the constructor, so each row can be
 * read by index. Some fields take columns of other names: title reads name, subtitle reads
 * thumbnail, timestamp reads created_at and rank reads mocha_rank.
 */
package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

/** The column indexes of a vibes FTS row, looked up once per cursor (score is the bm25 alias). */
public final class VibeColumns {
    public final int id;
    public final int type;
    public final int timestamp;
    public final int title;
    public final int subtitle;
    public final int featured;
    public final int creatives;
    public final int score;
    public final int rank;

    /**
     * Throws IllegalArgumentException if any of the nine columns is missing from the cursor.
     */
    public VibeColumns(Cursor cursor) {
        this.id = cursor.getColumnIndexOrThrow("uid");
        this.type = cursor.getColumnIndexOrThrow("type");
        this.timestamp = cursor.getColumnIndexOrThrow("created_at");
        this.title = cursor.getColumnIndexOrThrow("name");
        this.subtitle = cursor.getColumnIndexOrThrow("thumbnail");
        this.featured = cursor.getColumnIndexOrThrow("featured");
        this.creatives = cursor.getColumnIndexOrThrow("creatives");
        this.score = cursor.getColumnIndexOrThrow("score");
        this.rank = cursor.getColumnIndexOrThrow("mocha_rank");
    }
}
