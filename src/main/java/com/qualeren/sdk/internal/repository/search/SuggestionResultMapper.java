/*
 * Maps full-text-search cursor rows to Suggestion objects that hold only the text column. The
 * searcher calls createColumns once per cursor and readRow once per row.
 */
package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import com.qualeren.sdk.Suggestion;

import kotlin.jvm.internal.Intrinsics;

import searcher.FtsSearcher;

public final class SuggestionResultMapper extends FtsSearcher {
    @Override
    public final Object createColumns(Cursor cursor) {
        return new SuggestionColumns(cursor);
    }

    @Override
    public final Object readRow(Cursor cursor, Object columns) {
        SuggestionColumns columns1 = (SuggestionColumns) columns;
        Intrinsics.checkNotNullParameter(columns1, "columns");
        // A NULL text column fails the not-null check before any Suggestion is made.
        String data = cursor.getString(columns1.text);
        Intrinsics.checkNotNullExpressionValue(data, "getString(...)");
        return new Suggestion(data);
    }

    @Override
    public final double getScore(Object suggestion) {
        // Every suggestion scores 0.0, so score logging shows no ranking. The cast still throws
        // for a non-Suggestion argument.
        Intrinsics.checkNotNullParameter((Suggestion) suggestion, "data");
        return 0.0;
    }
}
