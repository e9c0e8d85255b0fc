package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

/** The column index of a suggestions FTS row (its text is the uid column), looked up once per cursor. */
public final class SuggestionColumns {
    public final int text;

    public SuggestionColumns(Cursor cursor) {
        this.text = cursor.getColumnIndexOrThrow("uid");
    }
}
