/*
 * Picks a Snowball stemmer name for the device's primary language. It reads the locale from the
 * context's configuration, looks its language code up in LanguageToStemmer, and falls back to
 * English.
 */
package com.qualeren.sdk.internal.framework.database.stemming;

import android.content.Context;
import android.os.Build;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SnowballStemmerSelector {
    public final Context context;
    public final LanguageToStemmer languages;

    public SnowballStemmerSelector(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.languages = new LanguageToStemmer();
        this.context = context;
    }

    public final String selectStemmer() {
        // On API 24 and later the configuration holds a locale list whose first entry is the
        // user's top preference; older versions expose only the single locale field.
        String language = (Build.VERSION.SDK_INT >= 24 ? this.context.getResources().getConfiguration().getLocales().get(0) : this.context.getResources().getConfiguration().locale).getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        this.languages.getClass();
        String str = (String) ((Map) LanguageToStemmer.SNOWBALL_LANGUAGES).get(language);
        // Example: a pt-BR locale yields pt and returns "snowball portuguese". ja has no entry and
        // returns "snowball english", so the result is never null.
        return str != null ? "snowball ".concat(str) : "snowball english";
    }
}
