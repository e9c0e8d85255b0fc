/*
 * Copies the publisher and API keys from AppSettings into final fields when it is constructed, so
 * later reassignment of those static keys does not reach an existing instance.
 */
package app.cache.config;

import app.settings.AppSettings;
import app.language.LanguageStore;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeSettings implements LanguageStore {
    public final String publisherKey;
    public final String apiKey;

    public ThemeSettings() {
        String str = AppSettings.publisherKey;
        String str2 = AppSettings.apiKey;
        // Construction throws if either static key is still null.
        Intrinsics.checkNotNullParameter(str, "publisherKey");
        Intrinsics.checkNotNullParameter(str2, "apiKey");
        this.publisherKey = str;
        this.apiKey = str2;
    }
}
