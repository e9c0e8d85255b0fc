/*
 * Builds the search feature's provider graph once, in the constructor, and exposes one entry
 * point. Each constructor argument is wrapped in an InstanceFactory so it can be passed where a
 * Provider is expected. Most factories are wrapped in DoubleCheck.provider, which calls the
 * underlying factory at most once and returns the cached object afterwards. Each factory takes
 * only providers assigned above it, so the constructor steps must stay in this order.
 */
package com.qualeren.sdk.search.internal.di;

import app.adfree.AdFreeChecker;

import com.squareup.moshi.Moshi;

import com.qualeren.sdk.internal.di.module.InternalModule;
import com.qualeren.sdk.internal.di.module.SdkModuleFactory;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.di.ProviderFactory;
import com.qualeren.sdk.internal.framework.links.LinkProvider;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.SearchCallback;

import combine.CombiningProvider;

import privatesdk.PrivateSdk;

import delegate.DelegateProvider;

import dependency.DependencyProvider;

import factory.SwitchingFactory;

import kotlinx.coroutines.flow.MutableSharedFlow;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import mapping.MappingProvider;

// Wires the search feature's providers from the SDK module and component.
public final class SearchComponent {
    public final PrivateSdk sdkComponent;
    public final FrameworkPreferences preferences;
    public final Provider primaryModuleProvider;
    public final Provider dependencyProvider;
    public final InstanceFactory dataStoreFactory;
    public final InstanceFactory clientConfigFactory;
    public final Provider moduleProvider;
    public final InstanceFactory eventFlowFactory;
    public final Provider secondaryModuleProvider;
    public final Provider switchingFactoryProvider;
    public final InstanceFactory quickLinksFactory;
    public final SdkModuleFactory switchingProvider;
    public final DelegateProvider delegateProvider;
    public final DelegateProvider sourceDelegateProvider;
    public final Provider combiningProvider;
    public final Provider mappingProvider;

    public SearchComponent(InternalModule sdkModule, PrivateSdk sdkComponent, ClientConfigHolder configLoader,
            FrameworkPreferences preferences, Moshi dataStore, MutableSharedFlow eventFlow,
            QuickLinksRepository quickLinksRepository, AdFreeChecker adFreeChecker) {
        this.sdkComponent = sdkComponent;
        this.preferences = preferences;
        // The two SdkModuleFactory instances (arguments 14 here and 15 below) are wrapped
        // separately, so each DoubleCheck caches its own object.
        primaryModuleProvider = DoubleCheck.provider(new SdkModuleFactory(sdkModule, 14));
        dependencyProvider = DoubleCheck.provider(new DependencyProvider(sdkModule, primaryModuleProvider, 8));
        dataStoreFactory = (InstanceFactory) InstanceFactory.create(dataStore);
        // clientConfigFactory wraps the preferences argument and preferencesFactory below wraps
        // configLoader; ProviderFactory and SwitchingFactory receive them in exactly these
        // positions.
        clientConfigFactory = (InstanceFactory) InstanceFactory.create(preferences);
        moduleProvider = DoubleCheck.provider(new ProviderFactory(sdkModule, dataStoreFactory, clientConfigFactory));
        eventFlowFactory = (InstanceFactory) InstanceFactory.create(eventFlow);
        secondaryModuleProvider = DoubleCheck.provider(new SdkModuleFactory(sdkModule, 15));
        InstanceFactory preferencesFactory = (InstanceFactory) InstanceFactory.create(configLoader);
        switchingFactoryProvider = DoubleCheck.provider(new SwitchingFactory(moduleProvider, eventFlowFactory,
                secondaryModuleProvider, clientConfigFactory, preferencesFactory, 5));
        quickLinksFactory = (InstanceFactory) InstanceFactory.create(quickLinksRepository);
        // switchingProvider, both DelegateProviders and linkMappingProvider get no DoubleCheck
        // here, so this component adds no caching to them; they feed LinkProvider,
        // CombiningProvider and the MappingProviders directly.
        switchingProvider = new SdkModuleFactory(sdkModule, 13);
        delegateProvider = new DelegateProvider(sdkComponent, 27);
        InstanceFactory adFreeCheckerFactory = (InstanceFactory) InstanceFactory.create(adFreeChecker);
        sourceDelegateProvider = new DelegateProvider(sdkComponent, 26);
        MappingProvider linkMappingProvider = new MappingProvider(sourceDelegateProvider, 21);
        // linkProvider is kept only as a local, so it is reachable solely through
        // combiningProvider.
        Provider linkProvider = DoubleCheck.provider(new LinkProvider(quickLinksFactory, switchingProvider,
                delegateProvider, adFreeCheckerFactory, linkMappingProvider, 1));
        combiningProvider = DoubleCheck.provider(new CombiningProvider(switchingFactoryProvider, linkProvider,
                delegateProvider, 4));
        mappingProvider = DoubleCheck.provider(new MappingProvider(sourceDelegateProvider, 14));
    }

    /** The widget's impression counts (one for the graph), as the SDK hands them to the keyboard. */
    public final SearchCallback widgetImpressions() {
        // The first call creates the object through SdkModuleFactory and later calls return that
        // same object; the cast throws ClassCastException if it is not a SearchCallback.
        return (SearchCallback) primaryModuleProvider.get();
    }
}
