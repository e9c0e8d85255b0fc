/*
 * Emptiness checks that treat a null collection or map as empty, so callers need no separate null
 * test.
 */
package com.qualeren.keyboard.inputmethod.latin.common;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
