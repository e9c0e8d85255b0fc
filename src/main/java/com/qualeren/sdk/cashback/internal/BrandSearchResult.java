/*
 * Carries the brand keyword rows matched by one search, or null when none matched.
 */
package com.qualeren.sdk.cashback.internal;

import java.util.ArrayList;
import java.util.List;

public final class BrandSearchResult {
    public final List brands;

    public BrandSearchResult(ArrayList brands) {
        this.brands = brands;
    }
}
