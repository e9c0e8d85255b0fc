package com.qualeren.keyboard.inputmethod.latin.common;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** Builds a locale from a string such as "en" or "en_US". */
    public static Locale constructLocale(String localeString) {
        String[] parts = localeString.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        } else if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
