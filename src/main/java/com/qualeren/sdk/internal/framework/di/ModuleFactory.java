/*
 * Builds one of six routing or search helpers on each get(), chosen by kind 5 to 10, by pulling
 * one value from provider and one from otherProvider and passing them to that helper's
 * constructor. The role of each provider changes with kind. For kinds 5 and 6, provider yields
 * Navigation. For 7 and 8 it yields ClientConfigHolder, for 9 DatabaseProvider, and for 10
 * StopwordsLoader. Java evaluates arguments left to right, so provider.get() always runs before
 * otherProvider.get().
 */
package com.qualeren.sdk.internal.framework.di;

import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.StopwordsLoader;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler;
import com.qualeren.sdk.internal.framework.route.RouteDependencies;
import com.qualeren.sdk.internal.framework.route.RouteHolder;
import com.qualeren.sdk.internal.repository.search.SearchDepsAlt;
import com.qualeren.sdk.internal.repository.search.SearchTermsAdapter;

import javax.inject.Provider;

/**
 * Dagger's factories of the framework's routers and search helpers, each made from two other
 * bindings, merged into one class (the framework's kinds of app.core.ModuleFactory): kind picks
 * what get() builds, each get() a new object (the graph memoises it).
 */
public final class ModuleFactory implements Provider {
    /**
     * Supplies the first constructor argument. If it is wired to the wrong type for the kind,
     * get() fails with a ClassCastException.
     */
    public final Provider provider;
    /**
     * Supplies the second argument. For kind 10 it must yield the DatabaseProvider that provider
     * yields for kind 9.
     */
    public final Provider otherProvider;
    public final int kind;

    public ModuleFactory(Provider provider, Provider otherProvider, int kind) {
        this.provider = provider;
        this.otherProvider = otherProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 5:
                return new ProductClickHandler((Navigation) provider.get(), (AnalyticsTracker) otherProvider.get());
            case 6:
                return new QuickLinkClickHandler((Navigation) provider.get(), (AnalyticsTracker) otherProvider.get());
            case 7:
                return new RouteDependencies((ClientConfigHolder) provider.get(), (Navigation) otherProvider.get());
            case 8:
                return new RouteHolder((ClientConfigHolder) provider.get(), (Navigation) otherProvider.get());
            case 9:
                return new SearchDepsAlt((DatabaseProvider) provider.get(), (MochaLinkWrapper) otherProvider.get());
            case 10:
                return new SearchTermsAdapter((StopwordsLoader) provider.get(), (DatabaseProvider) otherProvider.get());
            default:
                // The constructor stores any kind unchecked, so a kind outside 5 to 10 fails only
                // when get() first runs.
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
