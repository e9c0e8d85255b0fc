/*
 * Wires the framework's object graph by hand in the manner of a Dagger component. The constructor
 * stores the caller's values, wraps the plain ones in InstanceFactory so they can be passed as
 * providers, and builds each remaining binding from providers created before it. Most bindings are
 * wrapped in DoubleCheck, so each one is created on its first get and then reused. Each factory
 * receives its dependencies at construction, so the constructor's statements must stay in
 * dependency order. Later fields re-export the same provider objects under other names, and the
 * accessor methods read from the finished graph.
 */
package com.qualeren.sdk.internal.framework.di;

import variants.TestVariant;

import app.di3.BrowserComponentDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.di.module.SdkModuleFactory;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsProviders;
import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.ProviderFactory;
import com.qualeren.sdk.internal.framework.data.DefaultModuleHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.ServiceProvider;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.sql.DbExecutors;
import com.qualeren.sdk.internal.framework.ime.ImeConstants;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.route.RouteConstants;
import com.qualeren.sdk.internal.framework.security.SecurityModule;
import com.qualeren.sdk.internal.repository.search.SearchDefaults;

import com.squareup.moshi.Moshi;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.ml.StubHolder;
import com.qualeren.sdk.internal.framework.route.BrandClickHandler;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler;
import com.qualeren.sdk.internal.framework.route.RouteDependencies;
import com.qualeren.sdk.internal.framework.route.RouteHolder;
import com.qualeren.sdk.internal.framework.route.RouteStates;
import com.qualeren.sdk.internal.framework.route.SearchDebouncer;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;

import io.reactivex.subjects.PublishSubject;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FrameworkComponent {
    /**
     * Holds the dependencies argument unchanged; scopeWrapper is built from the same object.
     */
    public final BrowserComponentDependencies coroutineScope;
    public final Moshi moshi;
    public final ApiMarker apiClient;
    public final FrameworkPreferences preferences;
    public final String userAgent;
    public final TestVariant appInfo;
    public final MutableLiveData syncStatusLiveData;
    public final DatabaseProvider databaseProxy;
    /**
     * Unmemoised root provider built over the dependencies. Many bindings take it, and
     * contextFactory re-exports it as the Context provider.
     */
    public final ServiceWrapper scopeWrapper;
    public final Provider dataStoreProvider;
    /**
     * Constant providers over constructor arguments; get hands back the very instance that was
     * passed in.
     */
    public final InstanceFactory preferencesProvider;
    public final InstanceFactory userAgentProvider;
    public final Provider sessionProvider;
    public final Provider dataSourceProvider;
    public final Provider eventTrackerProvider;
    public final Provider appEventsProvider;
    public final InstanceFactory databaseProxyProvider;
    /**
     * Left without DoubleCheck, so whatever its get returns is not cached by this component.
     */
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
    // The same bindings under the names that MochaSdk.start and the feature components read.
    public final String campaignId;
    public final TestVariant testVariant;
    public final FrameworkPreferences storage;
    public final ApiMarker api;
    public final DatabaseProvider database;
    public final Provider<Context> contextFactory;
    public final Provider<LocaleTracker> localeDetector;
    public final Provider<WorkManagerProvider> workScheduler;
    public final Provider<String> clientKey;
    public final Provider<EventSubjectHolder> contentRepository;
    public final Provider<PublishSubject> syncSubject;
    public final Provider<MutableSharedFlow> client;
    public final Provider<StubHolder> machineLearning;
    public final Provider<SearchDebouncer> linkRoute;
    public final Provider<BrandClickHandler> dealsRoute;
    public final Provider<ProductClickHandler> searchRoute;
    public final Provider<QuickLinkClickHandler> productRoute;
    public final Provider<RouteHolder> storeRoute;
    public final Provider<RouteStates> brandRoute;
    public final Provider<RouteDependencies> cartRepository;

    /**
     * tracking is not kept in a field; only the factories built with it hold it. Every argument
     * given to InstanceFactory.create must be non-null, because Dagger's create rejects null:
     * preferences, userAgent, databaseProxy, syncStatusLiveData, apiClient and moshi.
     */
    public FrameworkComponent(Object tracking, BrowserComponentDependencies dependencies, FrameworkPreferences preferences, Moshi moshi, String userAgent, TestVariant appInfo, ApiMarker apiClient, DatabaseProvider databaseProxy, MutableLiveData syncStatusLiveData) {
        this.coroutineScope = dependencies;
        this.moshi = moshi;
        this.apiClient = apiClient;
        this.preferences = preferences;
        this.userAgent = userAgent;
        this.appInfo = appInfo;
        this.syncStatusLiveData = syncStatusLiveData;
        this.databaseProxy = databaseProxy;
        // Built first because the data-store, session, data-source, ML, route, network and link
        // bindings below all take it.
        this.scopeWrapper = new ServiceWrapper(dependencies, 9);
        this.dataStoreProvider = DoubleCheck.provider(new ServiceProvider(this.scopeWrapper, 0));
        // Must exist before sessionProvider and dataSourceProvider, which capture these providers
        // when they are constructed.
        this.preferencesProvider = (InstanceFactory) InstanceFactory.create(preferences);
        this.userAgentProvider = (InstanceFactory) InstanceFactory.create(userAgent);
        this.sessionProvider = DoubleCheck.provider(new ProviderFactory(this.scopeWrapper, this.preferencesProvider, 0));
        // Takes sessionProvider, so the line above must stay above. getDataSource reads the
        // instance this binding memoises.
        this.dataSourceProvider = DoubleCheck.provider(new DataSourceFactory(this.scopeWrapper, this.preferencesProvider, this.userAgentProvider, this.sessionProvider));
        this.eventTrackerProvider = DoubleCheck.provider(new ServiceProvider(tracking, this.scopeWrapper, 2));
        this.appEventsProvider = DoubleCheck.provider(new ServiceWrapper(tracking, 10));
        this.databaseProxyProvider = (InstanceFactory) InstanceFactory.create(databaseProxy);
        // Shared, without memoisation, by the two database bindings that follow.
        this.dbExecutor = new ModuleProvider(this.preferencesProvider, 12);
        this.databaseProvider = DoubleCheck.provider(new PresenterFactory(this.databaseProxyProvider, this.dbExecutor, 6));
        this.ftsDatabaseProvider = DoubleCheck.provider(new ModuleFactory(this.databaseProxyProvider, this.dbExecutor, 9));
        // Static shared factories are wrapped in DoubleCheck here, so this component caches its
        // own result from each of them.
        this.sqlTypesProvider = DoubleCheck.provider(DbExecutors.ioDispatcher);
        this.imeProvider = DoubleCheck.provider(ImeConstants.packages);
        this.analyticsProvider = DoubleCheck.provider(AnalyticsProviders.PROVIDER);
        this.dbSchemaProvider = DoubleCheck.provider(new ModuleProvider(this.databaseProxyProvider, 11));
        this.securityProvider = DoubleCheck.provider(SecurityModule.signerFactory);
        this.mlProvider = DoubleCheck.provider(new ServiceProvider(this.scopeWrapper, 3));
        // FrameworkBindingFactory (ProviderFactory's framework kinds) with id 1. It reads the DatabaseProxy through get and the
        // sync LiveData directly, and returns a StubHolder.
        this.syncProvider = DoubleCheck.provider(new FrameworkBindingFactory(this.databaseProxyProvider, (InstanceFactory) InstanceFactory.create(this.syncStatusLiveData), 1));
        this.routeProvider = DoubleCheck.provider(new ServiceProvider(tracking, this.scopeWrapper, 1));
        this.searchProvider = DoubleCheck.provider(new PresenterFactory(this.scopeWrapper, this.routeProvider, 5));
        // Kept only in a local because searchLocalProvider is its sole consumer; it still memoises
        // through DoubleCheck.
        Provider routeDataProvider = DoubleCheck.provider(new ProviderFactory(this.scopeWrapper, this.routeProvider, 1));
        // Needs searchProvider and routeProvider from just above. The next five bindings each
        // combine it with dbSchemaProvider or dataSourceProvider.
        this.searchLocalProvider = DoubleCheck.provider(new ComponentProvider(this.searchProvider, routeDataProvider, this.routeProvider, 2));
        this.linksProvider = DoubleCheck.provider(new ServiceFactory(this.searchLocalProvider, this.dbSchemaProvider));
        this.recentsProvider = DoubleCheck.provider(new ModuleFactory(this.searchLocalProvider, this.dbSchemaProvider, 5));
        this.historyProvider = DoubleCheck.provider(new ModuleFactory(this.searchLocalProvider, this.dbSchemaProvider, 6));
        this.recentsRepoProvider = DoubleCheck.provider(new ModuleFactory(this.dataSourceProvider, this.searchLocalProvider, 8));
        this.suggestionsProvider = DoubleCheck.provider(new ModuleFactory(this.dataSourceProvider, this.searchLocalProvider, 7));
        this.routeFactoryA = DoubleCheck.provider(RouteConstants.defaultKind);
        this.routeFactoryB = DoubleCheck.provider(RouteConstants.alternateKind);
        this.networkStatusProvider = DoubleCheck.provider(new ServiceProvider(this.scopeWrapper, 4));
        this.configProvider = DoubleCheck.provider(DefaultModuleHolder.defaultModule);
        this.eventsTrackerProvider = DoubleCheck.provider(new SdkModuleFactory(tracking, 7));
        this.securityStoreProvider = DoubleCheck.provider(new ModuleProvider(this.securityProvider, 13));
        // The apiClient factory and the ModuleProvider over scopeWrapper are created inline, and
        // the latter is not memoised; only the outer link-resolver result is cached.
        this.linkResolverProvider = DoubleCheck.provider(new LinkBuilderFactory(this.dataSourceProvider, this.securityStoreProvider, this.preferencesProvider, InstanceFactory.create(this.apiClient), new ModuleProvider(this.scopeWrapper, 21)));
        // Three factories are nested: a ModuleFactory over the data store and the database proxy,
        // wrapped twice in ServiceWrapper. Only the outermost result is cached.
        this.searchCacheProvider = DoubleCheck.provider(new ServiceWrapper(new ServiceWrapper(new ModuleFactory(this.dataStoreProvider, this.databaseProxyProvider, 10), 12), 11));
        // Builds its own InstanceFactory over moshi and takes the memoised eventTrackerProvider.
        this.searchApiProvider = DoubleCheck.provider(new FrameworkBindingFactory(tracking, (InstanceFactory) InstanceFactory.create(moshi), this.eventTrackerProvider));
        // The SearchDefaults binding is memoised inline and can be reached only through this
        // provider.
        this.searchResultsProvider = DoubleCheck.provider(new ComponentProvider(this.dataSourceProvider, this.searchApiProvider, DoubleCheck.provider(SearchDefaults.module), 3));
        // These assignments share the same objects rather than copying them, so a value fetched
        // through an alias and through its source field is the same memoised instance.
        this.campaignId = userAgent;
        this.testVariant = appInfo;
        this.storage = preferences;
        this.api = apiClient;
        this.database = databaseProxy;
        // scopeWrapper has no DoubleCheck, so Context values fetched through this alias are not
        // cached here.
        this.contextFactory = this.scopeWrapper;
        this.localeDetector = this.sessionProvider;
        this.workScheduler = this.networkStatusProvider;
        this.clientKey = this.eventTrackerProvider;
        this.contentRepository = this.configProvider;
        this.syncSubject = this.appEventsProvider;
        this.client = this.eventsTrackerProvider;
        this.machineLearning = this.syncProvider;
        this.linkRoute = this.routeFactoryA;
        this.dealsRoute = this.linksProvider;
        this.searchRoute = this.recentsProvider;
        this.productRoute = this.historyProvider;
        this.storeRoute = this.recentsRepoProvider;
        this.brandRoute = this.routeFactoryB;
        this.cartRepository = this.suggestionsProvider;
    }

    /** The client config loader (the memoised ClientConfigHolder). */
    public final ClientConfigHolder clientConfigLoader() {
        // Delegates to getDataSource, so both methods return the one DoubleCheck-cached object.
        return getDataSource();
    }

    public final ClientConfigHolder getDataSource() {
        // The first call builds the object from scopeWrapper, the preferences, the user agent and
        // the session binding; later calls return that same object. The cast expects
        // DataSourceFactory to yield a ClientConfigHolder.
        return (ClientConfigHolder) this.dataSourceProvider.get();
    }

    public final MochaLinkWrapper createLinksManager() {
        // Builds a new wrapper on every call from the raw preferences field rather than a
        // provider, so no instance is shared between calls.
        return new MochaLinkWrapper(this.preferences);
    }
}
