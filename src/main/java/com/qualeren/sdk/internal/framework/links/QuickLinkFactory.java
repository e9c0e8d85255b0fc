/*
 * Builds a new object on every get() from five injected providers, with kind choosing what is
 * built: 0 gives a QuickLinkUrlBuilder and any other value gives a SearchDependencies. Both
 * products draw on the same five fields, each cast to the type its constructor needs, so the field
 * names fit only kind 0.
 */
package com.qualeren.sdk.internal.framework.links;

import app.adfree.ImpressionSerializer;
import app.di.ModuleProvider;
import app.network.NetworkObserver;
import app.onboarding.OnboardingPreferences;

import com.qualeren.sdk.adverts.AboveKeyboardAdvert;
import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.security.SignerHolder;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.internal.state.SearchDependencies;

public final class QuickLinkFactory implements Wa.d_2 {
    public final int kind;
    public final Xa.a_2 configProvider;
    public final Xa.a_2 securityProvider;
    public final Xa.a_2 preferencesProvider;
    public final Wa.c_2 baseUrlsProvider;
    public final ModuleProvider historyProvider;

    public QuickLinkFactory(Xa.a_2 provider, Xa.a_2 provider2, Wa.d_2 provider3, Wa.c_2 instanceProvider, ModuleProvider moduleProvider, int kind) {
        this.kind = kind;
        this.configProvider = provider;
        this.securityProvider = provider2;
        this.preferencesProvider = provider3;
        this.baseUrlsProvider = instanceProvider;
        this.historyProvider = moduleProvider;
    }

    @Override
    public final Object get() {
        // Each provider's output is cast, so pairing a kind with providers of the wrong types
        // fails with ClassCastException at get(), not at construction.
        switch (this.kind) {
            case 0:
                // baseUrlsProvider is read through its field a directly, without a get() call.
                return new QuickLinkUrlBuilder((ClientConfigHolder) this.configProvider.get(), (SignerHolder) this.securityProvider.get(), (FrameworkPreferences) this.preferencesProvider.get(), (ApiMarker) this.baseUrlsProvider.a, (OnboardingPreferences) this.historyProvider.get());
            default:
                return new SearchDependencies((QuickLinksRepository) this.configProvider.get(), (AboveKeyboardAdvert) this.securityProvider.get(), (NetworkObserver) this.preferencesProvider.get(), (ImpressionSerializer) this.baseUrlsProvider.a, (OnboardingPreferences) this.historyProvider.get());
        }
    }
}
