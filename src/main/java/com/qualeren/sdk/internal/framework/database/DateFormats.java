/*
 * Holds the one shared "yyyy-MM-dd HH:mm:ss" formatter that TypeConverters uses to write and read
 * timestamps.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.Locale;

public abstract class DateFormats {
    public static final org.threeten.bp.format.DateTimeFormatter formatter;

    static {
        Locale locale = Locale.US;
        formatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    }
}
