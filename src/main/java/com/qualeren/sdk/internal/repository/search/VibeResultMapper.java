/*
 * Maps full-text-search cursor rows to Vibe objects. It parses the type column through Vibe.Type
 * and uses Moshi to read the creatives column from JSON into a list of Vibe.Creative.
 * createColumns resolves column positions once per cursor, readRow builds one Vibe per row, and
 * getScore returns the stored score. The moshi field must be assigned before readRow runs.
 */
package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import com.qualeren.sdk.Vibe;

import com.squareup.moshi.Types;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import searcher.FtsSearcher;

public final class VibeResultMapper extends FtsSearcher {
    /**
     * Null until the owner sets it; readRow throws an uninitialized-property error while it is
     * null.
     */
    public com.squareup.moshi.Moshi moshi;
    /**
     * Built once for the class and passed to Moshi to obtain an adapter for List<Vibe.Creative>.
     */
    public static final java.lang.reflect.ParameterizedType listType = Types.newParameterizedType(List.class, Vibe.Creative.class);

    @Override
    public final Object createColumns(Cursor cursor) {
        return new VibeColumns(cursor);
    }

    @Override
    public final Object readRow(Cursor cursor, Object columns) {
        VibeColumns columns1 = (VibeColumns) columns;
        Intrinsics.checkNotNullParameter(columns1, "columns");
        String id = cursor.getString(columns1.id);
        Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
        String inputValue = cursor.getString(columns1.type);
        Vibe.Type vibeType = Vibe.Type.Companion.parse(inputValue);
        long timestamp = cursor.getLong(columns1.timestamp);
        String title = cursor.getString(columns1.title);
        String subtitle = cursor.getString(columns1.subtitle);
        int featured = cursor.getInt(columns1.featured);
        // Any non-zero stored value counts as featured; for example, 2 gives true and 0 gives
        // false.
        boolean featuredBool = featured != 0;

        List creatives1 = null;
        com.squareup.moshi.Moshi moshi1 = this.moshi;
        if (moshi1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moshi");
            throw null;
        } else {
            String creatives = cursor.getString(columns1.creatives);
            if (creatives != null) {
                try {
                creatives1 = (List) moshi1.adapter(
                        listType,
                        com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
                        null
                ).fromJson(creatives);
                } catch (java.io.IOException e) {
                    // Wraps the checked IOException in Moshi's unchecked JsonDataException, so
                    // malformed creatives JSON fails the whole row.
                    throw new com.squareup.moshi.JsonDataException(e);
                }
            }
            // A NULL creatives column, or a null parse result, gives an empty list rather than null.
            if (creatives1 == null) creatives1 = kotlin.collections.CollectionsKt.emptyList();
        }

        double score = cursor.getDouble(columns1.score);
        int rank = cursor.getInt(columns1.rank);
        return new Vibe(id, vibeType, timestamp, title, subtitle, featuredBool, creatives1, score, rank);
    }


    @Override
    public final double getScore(Object data) {
        // The cast throws ClassCastException for any object that is not a Vibe.
        Vibe vibe = (Vibe) data;
        Intrinsics.checkNotNullParameter(vibe, "data");
        return vibe.score;
    }

}
