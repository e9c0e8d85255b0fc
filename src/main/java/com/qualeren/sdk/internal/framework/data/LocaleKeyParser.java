package com.qualeren.sdk.internal.framework.data;

import java.util.List;

public abstract class LocaleKeyParser implements lb.n_2 {
    // Returns the part after "_" when the key has exactly two parts
    public static String parseLocaleSuffix(String locale) {
        List list;
        if (locale != null) {
            list = Cc.i_2.A0(locale, new String[]{"_"}, 6);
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
