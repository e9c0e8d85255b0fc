package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import app.onboarding.OnboardingPreferences;

import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner;
import com.qualeren.sdk.internal.framework.security.SignerHolder;

import javax.inject.Provider;

/**
 * Dagger's factories of the framework bindings made from one other binding, merged into one class
 * (the framework's kinds of app.di.ModuleProvider): kind picks what get() builds from the value of
 * provider, each get() a new object (the graph memoises it).
 */
public final class ModuleProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public ModuleProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 11:
                return new AnalyticsTracker((DatabaseProvider) provider.get());
            case 12:
                return new MochaLinkWrapper((FrameworkPreferences) provider.get());
            case 13:
                return new SignerHolder((RsaMessageSigner) provider.get());
            case 21:
                return new OnboardingPreferences((Context) provider.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
