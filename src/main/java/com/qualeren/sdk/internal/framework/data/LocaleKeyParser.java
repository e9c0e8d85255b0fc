package com.qualeren.sdk.internal.framework.data;

import java.util.List;

public abstract class LocaleKeyParser {
    // Returns the part after "_" when the key has exactly two parts
    public static String parseLocaleSuffix(String locale) {
        List list;
        if (locale != null) {
            list = kotlin.text.StringsKt.split(locale, new String[]{"_"}, false, 0);
        } else {
            list = null;
        }
        // Example: "en_GB" gives "GB". "en", a key with three parts, and a null locale all give
        // null.
        if (list == null || list.size() != 2) {
            return null;
        }
        return (String) list.get(1);
    }
}
