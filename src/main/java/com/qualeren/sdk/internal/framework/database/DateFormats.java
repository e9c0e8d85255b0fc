package com.qualeren.sdk.internal.framework.database;

import java.util.Locale;

public abstract class DateFormats {
    public static final Ed.b_2 formatter;

    static {
        Locale locale = Locale.US;
        // One formatter serves both writing and reading, so stored text must follow this pattern.
        formatter = Ed.b_2.c("yyyy-MM-dd HH:mm:ss");
    }
}
