package com.qualeren.sdk.internal.framework.di;

import com.qualeren.sdk.internal.framework.route.DeepLinkHandler;
import com.qualeren.sdk.internal.framework.route.IntentHandler;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.PackageNameHandler;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.repository.search.SearchApi;
import com.qualeren.sdk.internal.repository.search.RemoteSuggestionRepository;
import com.qualeren.sdk.internal.repository.search.SuggestionsParser;

import javax.inject.Provider;

/**
 * Dagger's factories of the framework bindings made from three others, merged into one class (the
 * framework's kinds of app.di2.ComponentProvider): kind picks what get() builds.
 */
public final class ComponentProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public ComponentProvider(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return new Navigation((DeepLinkHandler) first.get(), (PackageNameHandler) second.get(), (IntentHandler) third.get());
            case 3:
                // The search suggestions fetched from the client config's suggestion URL.
                return new RemoteSuggestionRepository((ClientConfigHolder) first.get(), (SearchApi) second.get(), (SuggestionsParser) third.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
