/*
 * Holds the distinct item hash codes seen so far for each impression type; countFor returns that
 * list's size, or 0 when the type has no entry.
 */
package com.qualeren.sdk.search.internal.impressions;

import com.qualeren.sdk.search.SearchCallback;

import java.util.LinkedHashMap;
import java.util.List;

public final class ImpressionCounts implements SearchCallback {

    public final LinkedHashMap countsByType = new LinkedHashMap<>();

    public static int countFor(LinkedHashMap countsByType, ImpressionType type) {
        List counts = (List)countsByType.get(type);
        return counts != null ? counts.size() : 0;
    }
}
