package com.qualeren.sdk.internal.framework.di;

import A8.ModuleProvider;

import A9.AppInfo;

import Ba.ComponentProvider;

import E8.BrowserComponentDependencies;
import E8.ServiceWrapper;

import E9.PresenterFactory;

import F9.ModuleFactory;
import F9.ServiceFactory;

import Wa.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import androidx.lifecycle.P_2;

import app.emoji.DataSourceFactory;

import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.internal.di.module.SdkModuleFactory;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsProviders;
import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.DataProviderFactory;
import com.qualeren.sdk.internal.framework.data.DefaultModuleHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.ServiceProvider;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.sql.DbExecutors;
import com.qualeren.sdk.internal.framework.ime.ImeConstants;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.links.QuickLinkFactory;
import com.qualeren.sdk.internal.framework.route.RouteConstants;
import com.qualeren.sdk.internal.framework.security.SecurityModule;
import com.qualeren.sdk.internal.repository.search.SearchDefaults;

import com.squareup.moshi.Moshi;

/**
 * Hand-wired dependency graph. Providers are built in dependency order, because each constructor
 * receives earlier providers as arguments. Reading a field before it is assigned in the
 * constructor would pass null into the provider being built.
 */
public final class FrameworkComponent {
    public final BrowserComponentDependencies coroutineScope;
    public final Moshi moshi;
    public final ApiMarker apiClient;
    public final FrameworkPreferences preferences;
    public final String userAgent;
    public final AppInfo appInfo;
    public final P_2 syncStatusLiveData;
    public final DatabaseProvider databaseProxy;
    public final ServiceWrapper scopeWrapper;
    public final Provider dataStoreProvider;
    public final InstanceFactory preferencesProvider;
    public final InstanceFactory userAgentProvider;
    public final Provider sessionProvider;
    public final Provider dataSourceProvider;
    public final Provider eventTrackerProvider;
    public final Provider appEventsProvider;
    public final InstanceFactory databaseProxyProvider;
    public final ModuleProvider dbExecutor;
    public final Provider databaseProvider;
    public final Provider ftsDatabaseProvider;
    public final Provider sqlTypesProvider;
    public final Provider imeProvider;
    public final Provider analyticsProvider;
    public final Provider dbSchemaProvider;
    public final Provider securityProvider;
    public final Provider mlProvider;
    public final Provider syncProvider;
    public final Provider routeProvider;
    public final Provider searchProvider;
    public final Provider searchLocalProvider;
    public final Provider linksProvider;
    public final Provider recentsProvider;
    public final Provider historyProvider;
    public final Provider recentsRepoProvider;
    public final Provider suggestionsProvider;
    public final Provider routeFactoryA;
    public final Provider routeFactoryB;
    public final Provider networkStatusProvider;
    public final Provider configProvider;
    public final Provider eventsTrackerProvider;
    public final Provider securityStoreProvider;
    public final Provider linkResolverProvider;
    public final Provider searchCacheProvider;
    public final Provider searchApiProvider;
    public final Provider searchResultsProvider;

    /**
     * tracking is never stored in a field. It is only handed to the providers that take it.
     */
    public FrameworkComponent(TrackingUtils tracking, BrowserComponentDependencies dependencies, FrameworkPreferences preferences, Moshi moshi, String userAgent, AppInfo appInfo, ApiMarker apiClient, DatabaseProvider databaseProxy, P_2 syncStatusLiveData) {
        this.coroutineScope = dependencies;
        this.moshi = moshi;
        this.apiClient = apiClient;
        this.preferences = preferences;
        this.userAgent = userAgent;
        this.appInfo = appInfo;
        this.syncStatusLiveData = syncStatusLiveData;
        this.databaseProxy = databaseProxy;
        // scopeWrapper is created first because many providers below take it.
        this.scopeWrapper = new ServiceWrapper(dependencies, 9);
        this.dataStoreProvider = DoubleCheck.b(new ServiceProvider(this.scopeWrapper, 0));
        this.preferencesProvider = InstanceFactory.a(preferences);
        this.userAgentProvider = InstanceFactory.a(userAgent);
        this.sessionProvider = DoubleCheck.b(new DataProviderFactory(this.scopeWrapper, this.preferencesProvider, 0));
        this.dataSourceProvider = DoubleCheck.b(new DataSourceFactory(this.scopeWrapper, this.preferencesProvider, this.userAgentProvider, this.sessionProvider));
        this.eventTrackerProvider = DoubleCheck.b(new ServiceProvider(tracking, this.scopeWrapper, 2));
        this.appEventsProvider = DoubleCheck.b(new ServiceWrapper(tracking, 10));
        this.databaseProxyProvider = InstanceFactory.a(databaseProxy);
        // dbExecutor is not wrapped in DoubleCheck.b. The same instance is shared by
        // databaseProvider and ftsDatabaseProvider.
        this.dbExecutor = new ModuleProvider(this.preferencesProvider, 12);
        this.databaseProvider = DoubleCheck.b(new PresenterFactory(this.databaseProxyProvider, this.dbExecutor, 6));
        this.ftsDatabaseProvider = DoubleCheck.b(new ModuleFactory(this.databaseProxyProvider, this.dbExecutor, 9));
        this.sqlTypesProvider = DoubleCheck.b(DbExecutors.ioDispatcher);
        this.imeProvider = DoubleCheck.b(ImeConstants.packages);
        this.analyticsProvider = DoubleCheck.b(AnalyticsProviders.PROVIDER);
        this.dbSchemaProvider = DoubleCheck.b(new ModuleProvider(this.databaseProxyProvider, 11));
        this.securityProvider = DoubleCheck.b(SecurityModule.signerFactory);
        this.mlProvider = DoubleCheck.b(new ServiceProvider(this.scopeWrapper, 3));
        // This package's ProviderFactory with id 1. It reads the DatabaseProxy through get and the
        // sync LiveData directly, and returns a StubHolder.
        this.syncProvider = DoubleCheck.b(new com.qualeren.sdk.internal.framework.di.ProviderFactory(this.databaseProxyProvider, InstanceFactory.a(this.syncStatusLiveData), 1));
        this.routeProvider = DoubleCheck.b(new ServiceProvider(tracking, this.scopeWrapper, 1));
        this.searchProvider = DoubleCheck.b(new PresenterFactory(this.scopeWrapper, this.routeProvider, 5));
        // routeDataProvider is kept local because only searchLocalProvider uses it.
        Provider routeDataProvider = DoubleCheck.b(new DataProviderFactory(this.scopeWrapper, this.routeProvider, 1));
        this.searchLocalProvider = DoubleCheck.b(new ComponentProvider((Xa.Provider) this.searchProvider, routeDataProvider, (Xa.Provider) this.routeProvider, 2));
        // The link, recents, history and suggestion providers all take searchLocalProvider, so
        // they must follow its assignment.
        this.linksProvider = DoubleCheck.b(new ServiceFactory(this.searchLocalProvider, this.dbSchemaProvider));
        this.recentsProvider = DoubleCheck.b(new ModuleFactory(this.searchLocalProvider, this.dbSchemaProvider, 5));
        this.historyProvider = DoubleCheck.b(new ModuleFactory(this.searchLocalProvider, this.dbSchemaProvider, 6));
        this.recentsRepoProvider = DoubleCheck.b(new ModuleFactory(this.dataSourceProvider, this.searchLocalProvider, 8));
        this.suggestionsProvider = DoubleCheck.b(new ModuleFactory(this.dataSourceProvider, this.searchLocalProvider, 7));
        this.routeFactoryA = DoubleCheck.b(RouteConstants.defaultKind);
        this.routeFactoryB = DoubleCheck.b(RouteConstants.alternateKind);
        this.networkStatusProvider = DoubleCheck.b(new ServiceProvider(this.scopeWrapper, 4));
        this.configProvider = DoubleCheck.b(DefaultModuleHolder.defaultModule);
        this.eventsTrackerProvider = DoubleCheck.b(new SdkModuleFactory(tracking, 7));
        this.securityStoreProvider = DoubleCheck.b(new ModuleProvider(this.securityProvider, 13));
        // The ModuleProvider of kind 21 is built inline and is not kept in a field.
        this.linkResolverProvider = DoubleCheck.b(new QuickLinkFactory(this.dataSourceProvider, this.securityStoreProvider, this.preferencesProvider, InstanceFactory.a(this.apiClient), new ModuleProvider(this.scopeWrapper, 21), 0));
        this.searchCacheProvider = DoubleCheck.b(new ServiceWrapper(new ServiceWrapper(new ModuleFactory(this.dataStoreProvider, this.databaseProxyProvider, 10), 12), 11));
        // The TrackingUtils overload selects id 0, which builds the Retrofit SearchApi. That case
        // casts eventTrackerProvider's value to String and uses it as the user agent.
        this.searchApiProvider = DoubleCheck.b(new com.qualeren.sdk.internal.framework.di.ProviderFactory(tracking, InstanceFactory.a(moshi), this.eventTrackerProvider));
        // SearchDefaults.module goes through DoubleCheck.b inline instead of through a field.
        this.searchResultsProvider = DoubleCheck.b(new ComponentProvider((Xa.Provider) this.dataSourceProvider, (Xa.Provider) this.searchApiProvider, DoubleCheck.b(SearchDefaults.module), 3));
    }

    /**
     * The value from dataSourceProvider must be a ClientConfigHolder, or this cast throws.
     */
    public final ClientConfigHolder getDataSource() {
        return (ClientConfigHolder) this.dataSourceProvider.get();
    }

    /**
     * Builds a new MochaLinkWrapper on each call, outside the provider graph.
     */
    public final MochaLinkWrapper createLinksManager() {
        return new MochaLinkWrapper(this.preferences);
    }
}
