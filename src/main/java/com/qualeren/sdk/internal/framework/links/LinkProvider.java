/*
 * Builds a new SearchDependencies on each get() by reading all five providers in constructor order
 * and casting each value to the type its position needs. Only kind 1 is accepted, and since the
 * constructor stores any kind, a wrong one fails on the first get().
 */
package com.qualeren.sdk.internal.framework.links;

import app.adfree.AdFreeProvider;
import app.network.NetworkObserver;
import app.onboarding.OnboardingPreferences;

import com.qualeren.sdk.adverts.AboveKeyboardAdvert;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.internal.state.SearchDependencies;

import javax.inject.Provider;

/**
 * Dagger's factory of the search widget's dependencies (kind 1): the quick links repository, the
 * above-keyboard advert config, the network observer, the remove-ads state and the onboarding
 * settings, each read through its provider on every get().
 */
public final class LinkProvider implements Provider {
    public final Provider quickLinksProvider;
    public final Provider advertProvider;
    public final Provider networkObserverProvider;
    public final Provider adFreeProvider;
    public final Provider onboardingProvider;
    public final int kind;

    public LinkProvider(Provider quickLinksProvider, Provider advertProvider, Provider networkObserverProvider,
            Provider adFreeProvider, Provider onboardingProvider, int kind) {
        this.quickLinksProvider = quickLinksProvider;
        this.advertProvider = advertProvider;
        this.networkObserverProvider = networkObserverProvider;
        this.adFreeProvider = adFreeProvider;
        this.onboardingProvider = onboardingProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The kind is checked before any provider is read, so a bad kind triggers none of their
        // get() calls.
        if (kind != 1) {
            throw new IllegalArgumentException("no binding of kind " + kind);
        }
        // Arguments are evaluated left to right, so the providers run in field order. If one
        // throws, the later ones are never read.
        return new SearchDependencies((QuickLinksRepository) quickLinksProvider.get(),
                (AboveKeyboardAdvert) advertProvider.get(), (NetworkObserver) networkObserverProvider.get(),
                (AdFreeProvider) adFreeProvider.get(), (OnboardingPreferences) onboardingProvider.get());
    }
}
