/*
 * Builds a new QuickLinkUrlBuilder on each get() from the current values of its five providers:
 * client config, signer, framework preferences, API marker and onboarding preferences. Whether
 * those parts are shared between builders depends on how each provider is scoped. The casts follow
 * the constructor's parameter order, so a provider bound to the wrong type fails with
 * ClassCastException when get() runs, not when the factory is built.
 */
package com.qualeren.sdk.internal.framework.di;

import app.onboarding.OnboardingPreferences;

import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;
import com.qualeren.sdk.internal.framework.security.SignerHolder;

import javax.inject.Provider;

/**
 * Dagger's factory of the signed-link builder (QuickLinkFactory's framework kind 0; its other kind
 * belongs to the search component and waits with it).
 */
public final class LinkBuilderFactory implements Provider {
    public final Provider configProvider;
    public final Provider signerProvider;
    public final Provider preferencesProvider;
    public final Provider apiProvider;
    public final Provider onboardingProvider;

    public LinkBuilderFactory(Provider configProvider, Provider signerProvider, Provider preferencesProvider, Provider apiProvider, Provider onboardingProvider) {
        this.configProvider = configProvider;
        this.signerProvider = signerProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiProvider = apiProvider;
        this.onboardingProvider = onboardingProvider;
    }

    @Override
    public Object get() {
        // The providers are read only here, never in the constructor, so creating the factory
        // builds none of its dependencies.
        return new QuickLinkUrlBuilder((ClientConfigHolder) configProvider.get(), (SignerHolder) signerProvider.get(),
                (FrameworkPreferences) preferencesProvider.get(), (ApiMarker) apiProvider.get(), (OnboardingPreferences) onboardingProvider.get());
    }
}
