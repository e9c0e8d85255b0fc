/*
 * Converts between stored text and Java values: LocalDateTime to and from the shared DateFormats
 * pattern, and String arrays to and from comma-joined text, each mapping null to null.
 */
package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.internal.framework.triggers.Condition;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Collection;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public abstract class TypeConverters {
    /**
     * Describes the array type Condition[] for Moshi.
     */
    public static final Util.GenericArrayTypeImpl logger = new Util.GenericArrayTypeImpl(Condition.class);
    public static Moshi defaultInstance;

    public static final String formatDateTime(LocalDateTime dateTime) {
        if (dateTime != null) {
            DateTimeFormatter sharedFormatter = DateFormats.formatter;
            DateTimeFormatter formatter = DateFormats.formatter;
            String formatted = dateTime.format(formatter);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        return null;
    }

    public static final String joinStrings(String[] values) {
        if (values != null) {
            // Limit -1 means no truncation, so "..." is never used; {"a", "b"} becomes "a,b".
            return kotlin.collections.ArraysKt.joinToString(values, ",", "", "", -1, "...", null);
        }
        return null;
    }

    public static final LocalDateTime parseDateTime(String text) {
        if (text != null) {
            DateTimeFormatter formatter = DateFormats.formatter;
            // Throws on text that does not match yyyy-MM-dd HH:mm:ss.
            return LocalDateTime.parse(text, formatter);
        }
        return null;
    }

    public static final String[] splitStrings(String text) {
        if (text != null) {
            // Splits on every comma with no limit, so an element that itself held a comma comes
            // back as two.
            return (String[]) ((Collection) kotlin.text.StringsKt.split(text, new String[]{","}, false, 0)).toArray(new String[0]);
        }
        return null;
    }
}
