/*
 * Dagger factory whose providerId selects what get() builds: 0 gives a LocaleTracker from the
 * context and FrameworkPreferences providers, and any other id gives a PackageNameHandler from the
 * context and IntentHandler providers. Each get call constructs a new instance and casts
 * dependencyProvider's result, so that provider must match the id or a ClassCastException follows.
 */
package com.qualeren.sdk.internal.framework.data;

import android.content.Context;

import com.qualeren.sdk.internal.framework.route.IntentHandler;
import com.qualeren.sdk.internal.framework.route.PackageNameHandler;

public final class ProviderFactory implements dagger.internal.Factory {
    public final int providerId;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider dependencyProvider;

    public ProviderFactory(javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider, int providerId) {
        this.providerId = providerId;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                return new LocaleTracker((Context) this.contextProvider.get(), (FrameworkPreferences) this.dependencyProvider.get());
            default:
                return new PackageNameHandler((Context) this.contextProvider.get(), (IntentHandler) this.dependencyProvider.get());
        }
    }
}
