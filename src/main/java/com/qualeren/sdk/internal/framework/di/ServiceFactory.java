/*
 * Each get() builds a new BrandClickHandler from the current values of the two providers,
 * navigation first and then analytics. There is no kind to check.
 */
package com.qualeren.sdk.internal.framework.di;

import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.route.BrandClickHandler;
import com.qualeren.sdk.internal.framework.route.Navigation;

import javax.inject.Provider;

/** Dagger's factory of the brand click router (the framework's kind of app.core.ServiceFactory). */
public final class ServiceFactory implements Provider {
    public final Provider navigationProvider;
    public final Provider analyticsProvider;

    public ServiceFactory(Provider navigationProvider, Provider analyticsProvider) {
        this.navigationProvider = navigationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // If a provider is wired to another type, the cast throws ClassCastException.
        return new BrandClickHandler((Navigation) navigationProvider.get(), (AnalyticsTracker) analyticsProvider.get());
    }
}
