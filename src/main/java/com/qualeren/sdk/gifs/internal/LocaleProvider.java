/*
 * Supplies default-locale values as no-argument functions. Id 0, used by COUNTRY, returns the
 * country code, and any other id, as in LANGUAGE, returns the language code. Each invoke reads
 * Locale.getDefault() afresh, so LocaleHolder's lazy fields do the caching.
 */
package com.qualeren.sdk.gifs.internal;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleProvider extends Lambda<String> implements Function0<String> {
    public static final LocaleProvider COUNTRY = new LocaleProvider(0, 0);
    public static final LocaleProvider LANGUAGE = new LocaleProvider(0, 1);
    public final int id;

    public LocaleProvider(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final String invoke() {
        switch (this.id) {
            case 0:
                return Locale.getDefault().getCountry();
            default:
                return Locale.getDefault().getLanguage();
        }
    }
}
