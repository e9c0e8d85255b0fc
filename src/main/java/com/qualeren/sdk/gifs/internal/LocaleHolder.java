/*
 * Reads the default locale's country and language on first access, then keeps those values even if
 * the locale later changes.
 */
package com.qualeren.sdk.gifs.internal;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class LocaleHolder {
    public final Lazy<String> country = LazyKt.lazy(LocaleProvider.COUNTRY);
    public final Lazy<String> language = LazyKt.lazy(LocaleProvider.LANGUAGE);
}
