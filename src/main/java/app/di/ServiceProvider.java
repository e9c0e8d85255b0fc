/*
 * Supplies one dependency per instance, picked by the kind number given at construction; get()
 * either constructs a fresh object or takes one from a static holder. Many kinds read static state
 * that other code must fill first: SwitchDrawables.styleHolder for the browser component
 * dependencies, ViewBindings.framework for the framework component, and several SDK dependency
 * holders read through getValue(). When a required static is still null, get() calls j.m with that
 * field's name and then throws, so those statics must be assigned before the matching kinds are
 * requested.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

import app.core.OfflineInterceptor;
import app.di2.Keywords;
import app.di3.BrowserComponentDependencies;
import app.emoji.EmojiAnimatorHolder;
import app.pool.OrderedRegistry;
import app.registry.ItemHolder;
import app.ui.SwitchDrawables;
import app.ui3.ButtonState;
import app.ui3.NestedButtonsHolder;
import app.ui3.UnitProvider;

import bindings.ViewBindings;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesObserverHolder;
import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.cashback.internal.CashbackSdk;
import com.qualeren.sdk.clipboard.ClipboardManagerImpl;
import com.qualeren.sdk.di.DependencyModules;
import com.qualeren.sdk.di.SdkDependencies;
import com.qualeren.sdk.gifs.internal.LocaleHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.banners.AdvertHolder;
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;
import com.qualeren.sdk.internal.repository.ime.KeyboardContextResolver;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemesRepository;
import com.qualeren.sdk.internal.repository.location.LocationRepository;
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository;

import datastore.DataStore;

import ids.IdHelper;

import mb.j;

import network.NetworkObserver;

import news.NewsRepository;

import org.joda.time.DateTime;

import scheduling.ScopeHolder;

import scope.AppScope;
import scope.ContainerView;

import sdkmodules.SdkDependenciesHolder;

import session.SdkHolder;
import session.SessionManager;

import storage.DataStoreFactory;

import tracking.Analytics;

public final class ServiceProvider implements Wa.d_2 {
    /**
     * Values 0 to 28 have their own cases in get(); anything else, including negatives, builds a
     * MonetisationRepository.
     */
    public final int kind;
    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ServiceImpl();
            case 1:
                return new Keywords();
            case 2:
                NestedButtonsHolder nestedButtonsHolder = new NestedButtonsHolder();
                // The root is set to the shared UnitProvider.defaultValue right after
                // construction, so every holder from this kind starts with that same object.
                nestedButtonsHolder.root = UnitProvider.defaultValue;
                return nestedButtonsHolder;
            case 3:
                return new ButtonState();
            case 4:
                return new OrderedRegistry();
            case 5:
                // Kind 5 only checks that the browser dependencies are registered; the returned
                // DateTime is the current instant and does not use them.
                if (SwitchDrawables.styleHolder != null) {
                    return new DateTime();
                }
                j.m("privateInstance");
                throw null;
            case 6:
                // Each call makes a new Handler bound to the main looper, so work posted to it
                // runs on the UI thread.
                return new Handler(Looper.getMainLooper());
            case 7:
                // The observer is taken from the registered browser dependencies rather than
                // created here.
                BrowserComponentDependencies dependencies = SwitchDrawables.styleHolder;
                if (dependencies == null) {
                    j.m("privateInstance");
                    throw null;
                }
                NetworkObserver networkObserver = dependencies.networkObserver();
                com.bumptech.glide.c_2.l(networkObserver);
                return networkObserver;
            case 8:
                return new SessionManager();
            case 9:
                // Kinds 9, 13 and 19 look alike but read three different holders, SdkHolder,
                // SdkDependenciesHolder and DependencyModules, each taking the network entry; kind
                // 14 reads the database entry of SdkDependenciesHolder instead.
                ContainerView value = (ContainerView) ((SdkDependencies) SdkHolder.dependencies.getValue()).network.getValue();
                com.bumptech.glide.c_2.l(value);
                return value;
            case 10:
                // The factory is built with the fixed argument 1 and wrapped in a new DataStore on
                // every call.
                DataStoreFactory storeFactory = new DataStoreFactory(1);
                return new DataStore(storeFactory);
            case 11:
                BrowserComponentDependencies newsDependencies = SwitchDrawables.styleHolder;
                if (newsDependencies == null) {
                    j.m("privateInstance");
                    throw null;
                }
                // Kind 11 checks styleHolder before each of its three steps: the observer comes
                // from the dependencies' provider, the id helper is created fresh, and the config
                // is cast to MochaSdkConfig.
                OfflineInterceptor offlineInterceptor = new OfflineInterceptor((NetworkObserver) ((Wa.d_2) newsDependencies.networkObserverProvider).get());
                if (SwitchDrawables.styleHolder == null) {
                    j.m("privateInstance");
                    throw null;
                }
                IdHelper idHelper = new IdHelper();
                BrowserComponentDependencies configDependencies = SwitchDrawables.styleHolder;
                if (configDependencies == null) {
                    j.m("privateInstance");
                    throw null;
                }
                MochaSdkConfig config = (MochaSdkConfig) configDependencies.config;
                return new NewsRepository(offlineInterceptor, idHelper, config);
            case 12:
                return new ItemHolder();
            case 13:
                ContainerView value2 = (ContainerView) ((SdkDependencies) SdkDependenciesHolder.dependencies.getValue()).network.getValue();
                com.bumptech.glide.c_2.l(value2);
                return value2;
            case 14:
                ContainerView value3 = (ContainerView) ((SdkDependencies) SdkDependenciesHolder.dependencies.getValue()).database.getValue();
                com.bumptech.glide.c_2.l(value3);
                return value3;
            case 15:
                // The helper is built with the fixed argument 6 and wrapped in a new
                // EmojiAnimatorHolder.
                FrameworkHelper frameworkHelper = new FrameworkHelper(6);
                return new EmojiAnimatorHolder(frameworkHelper);
            case 16:
                return new ThemesObserverHolder();
            case 17:
                return new CashbackSdk();
            case 18:
                return new ClipboardManagerImpl();
            case 19:
                ContainerView value4 = (ContainerView) ((SdkDependencies) DependencyModules.modules.getValue()).network.getValue();
                com.bumptech.glide.c_2.l(value4);
                return value4;
            case 20:
                BrowserComponentDependencies analyticsDependencies = SwitchDrawables.styleHolder;
                if (analyticsDependencies == null) {
                    j.m("privateInstance");
                    throw null;
                }
                // Like kind 7, the analytics object comes from the registered browser dependencies
                // rather than being created here.
                Analytics analytics = analyticsDependencies.analytics();
                com.bumptech.glide.c_2.l(analytics);
                return analytics;
            case 21:
                return new LocaleHolder();
            case 22:
                return new AdvertsRepository();
            case 23:
                AdvertHolder advertHolder = new AdvertHolder();
                // Kinds 23, 24, 26 and the default branch all need ViewBindings.framework; when it
                // is null they call j.m with the name framework and throw, so the framework
                // component must be assigned before these kinds are requested.
                FrameworkComponent frameworkComponent = ViewBindings.framework;
                if (frameworkComponent != null) {
                    // The database and data source fields are filled from the framework's database
                    // proxy and Moshi instance before the holder is returned.
                    advertHolder.database = frameworkComponent.databaseProxy;
                    advertHolder.dataSource = frameworkComponent.moshi;
                    return advertHolder;
                }
                j.m("framework");
                throw null;
            case 24:
                ClientConfigRepository clientConfigRepository = new ClientConfigRepository();
                FrameworkComponent frameworkComponent2 = ViewBindings.framework;
                if (frameworkComponent2 != null) {
                    clientConfigRepository.remoteSource = frameworkComponent2.preferences;
                    // The config loader is fetched from the framework's provider at the moment of
                    // this call, so each repository gets whatever that provider returns then.
                    clientConfigRepository.clientConfigLoader = (ClientConfigHolder) frameworkComponent2.dataSourceProvider.get();
                    return clientConfigRepository;
                }
                j.m("framework");
                throw null;
            case 25:
                // Returns the shared AppScope.scopeHolder itself, not a new object.
                ScopeHolder scopeHolder = AppScope.scopeHolder;
                com.bumptech.glide.c_2.l(scopeHolder);
                return scopeHolder;
            case 26:
                KeyboardContextResolver keyboardContextResolver = new KeyboardContextResolver();
                FrameworkComponent frameworkComponent3 = ViewBindings.framework;
                if (frameworkComponent3 != null) {
                    // The IME session state is taken once from the framework provider and stored
                    // on the resolver.
                    keyboardContextResolver.imeContext = (ImeSessionState) frameworkComponent3.imeSessionStateProvider.get();
                    return keyboardContextResolver;
                }
                j.m("framework");
                throw null;
            case 27:
                return new KeyboardThemesRepository();
            case 28:
                return new LocationRepository();
            default:
                MonetisationRepository monetisationRepository = new MonetisationRepository();
                FrameworkComponent frameworkComponent4 = ViewBindings.framework;
                if (frameworkComponent4 != null) {
                    // The URL builder is fetched from the framework provider, then
                    // createLinksManager() is called on the framework before the repository is
                    // returned.
                    monetisationRepository.urlBuilder = (QuickLinkUrlBuilder) frameworkComponent4.quickLinkUrlBuilderProvider.get();
                    frameworkComponent4.createLinksManager();
                    return monetisationRepository;
                }
                j.m("framework");
                throw null;
        }
    }

    // The owner argument is not used.
    public ServiceProvider(Object owner, int kind) {
        // Behaves like the one-argument constructor: only kind is stored.
        this.kind = kind;
    }
}
