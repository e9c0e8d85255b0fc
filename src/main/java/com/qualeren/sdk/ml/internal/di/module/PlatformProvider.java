/*
 * A javax.inject Provider that hands out platform-module objects by id. Id 0 gives the archive
 * extractor from the cache lazy, id 1 gives the Moshi from the moshi lazy, and any other id gives
 * the version preferences. The lazy fields are built on the first get and reused after that.
 */
package com.qualeren.sdk.ml.internal.di.module;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import kotlin.Lazy;
import com.squareup.moshi.Moshi;

import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

import platform.PlatformModule;

public final class PlatformProvider implements Provider<Object> {
    public final int id;
    public final PlatformModule platformModule;

    public PlatformProvider(PlatformModule platformModule, int id) {
        this.id = id;
        this.platformModule = platformModule;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    // The field is cast to Lazy, so getValue builds the extractor once;
                    // checkNotNullFromProvides throws if the result is null.
                    ArchiveExtractor value = (ArchiveExtractor) ((Lazy) platformModule.cache).getValue();
                    Preconditions.checkNotNullFromProvides(value);
                    return value;
                }
            case 1:
                {
                    Moshi value = (Moshi) ((Lazy) platformModule.moshi).getValue();
                    return value;
                }
            default:
                // Unlike the other two cases, preferences is read as a plain field, not through a
                // Lazy.
                return (VersionPreferences) platformModule.preferences;
        }
    }
}
