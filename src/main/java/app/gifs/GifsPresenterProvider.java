package app.gifs;

import app.di.core.ScopedProvider;

import app.di.ModuleProvider;

import app.di.providers.DelegateProvider;
import app.di.providers.LazyProvider;

import app.di3.ServiceFactory2;

import app.core.SchedulerProvider;

import app.theme.picker.PresenterFactory;

import app.emoji.FactoryProvider;

import app.keyboard.core.Editor;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import app.keyboard.core.LifecycleOwner;

import app.keyboard.style.KeyboardStyles;

import app.errorhandling.ErrorPresenter;

import app.analytics.api.Analytics;

import app.network.NetworkObserver;

import app.browser.toolbar.InputFieldRegistry;

import app.coroutines.ContainerView;

import app.vibes.buttons.ButtonFactory;

import app.vibes.stickers.StickerMimeFilter;
import app.vibes.stickers.StickersPresenter;
import app.vibes.stickers.StickersVibeButtonPresenter;

import vibes.ui.VibeInserter;

import android.content.Context;

import com.qualeren.sdk.adverts.NimbusFullscreenAdvert;

/**
 * Builds one of two presenters. The constructor used sets variant: 0 gives GifsPresenter and 1
 * gives StickersVibeButtonPresenter. Fields named "...Or..." hold different dependencies per
 * variant.
 */
public final class GifsPresenterProvider implements dagger.internal.Factory {
    public final int variant;
    public final javax.inject.Provider mainDispatcher;
    public final javax.inject.Provider context;
    public final javax.inject.Provider editor;
    public final javax.inject.Provider lifecycleOwner;
    public final javax.inject.Provider schedulers;
    public final javax.inject.Provider navigator;
    public final javax.inject.Provider errorPresenter;
    public final javax.inject.Provider viewsHandler;
    public final javax.inject.Provider vibesButton;
    public final javax.inject.Provider styles;
    public final javax.inject.Provider vibesCapabilityResolver;
    public final javax.inject.Provider sendVibe;
    public final javax.inject.Provider historyProvider;
    public final javax.inject.Provider networkObserverOrAnalytics;
    public final javax.inject.Provider analyticsOrBrowserResources;
    public final javax.inject.Provider browserResourcesOrAdvert;
    public final dagger.internal.Factory advertOrButtonFactory;

    // Builds a GifsPresenter
    public GifsPresenterProvider(
            dagger.internal.Factory mainDispatcher, DelegateProvider context, LazyProvider editor, 
            LazyProvider lifecycleOwner, DelegateProvider schedulers, LazyProvider navigator, 
            PresenterFactory errorPresenter, LazyProvider viewsHandler, ScopedProvider vibesButton, 
            dagger.internal.Factory styles, ServiceFactory2 vibesCapabilityResolver, FactoryProvider sendVibe, 
            dagger.internal.Factory historyProvider, DelegateProvider networkObserver, DelegateProvider analytics, 
            dagger.internal.Factory browserResources, dagger.internal.Factory advertManager) {
        // Variant 0 field holdings: networkObserverOrAnalytics holds the network observer,
        // analyticsOrBrowserResources holds analytics, browserResourcesOrAdvert holds the browser
        // resources and advertOrButtonFactory holds the advert manager.
        this.variant = 0;
        this.mainDispatcher = mainDispatcher;
        this.context = context;
        this.editor = editor;
        this.lifecycleOwner = lifecycleOwner;
        this.schedulers = schedulers;
        this.navigator = navigator;
        this.errorPresenter = errorPresenter;
        this.viewsHandler = viewsHandler;
        this.vibesButton = vibesButton;
        this.styles = styles;
        this.vibesCapabilityResolver = vibesCapabilityResolver;
        this.sendVibe = sendVibe;
        this.historyProvider = historyProvider;
        this.networkObserverOrAnalytics = networkObserver;
        this.analyticsOrBrowserResources = analytics;
        this.browserResourcesOrAdvert = browserResources;
        this.advertOrButtonFactory = advertManager;
    }

    @Override
    public Object get() {
        // Each call builds a new presenter and resolves every provider at that moment.
        switch (variant) {
            // historyProvider is passed on unresolved, as the provider itself. Every other
            // dependency goes through get().
            case 0: return new GifsPresenter(
                    (ContainerView) mainDispatcher.get(), (Context) context.get(), (Editor) editor.get(),
                    (LifecycleOwner) lifecycleOwner.get(), (SchedulerProvider) schedulers.get(), (Navigator) navigator.get(),
                    (ErrorPresenter) errorPresenter.get(), (ViewsHandler) viewsHandler.get(), (GifsPanel) vibesButton.get(),
                    (KeyboardStyles) styles.get(), (GifListAdapter) vibesCapabilityResolver.get(), (VibeInserter) sendVibe.get(),
                    historyProvider, (NetworkObserver) networkObserverOrAnalytics.get(), (Analytics) analyticsOrBrowserResources.get(),
                    (InputFieldRegistry) browserResourcesOrAdvert.get(), (NimbusFullscreenAdvert) advertOrButtonFactory.get());

            // Any variant other than 0 lands here. Arguments follow the variant 1 field holdings,
            // not the field names.
            default: return new StickersVibeButtonPresenter(
                    (ContainerView) mainDispatcher.get(), (Context) context.get(), (Editor) editor.get(),
                    (LifecycleOwner) lifecycleOwner.get(), (SchedulerProvider) schedulers.get(), (Navigator) navigator.get(),
                    (ErrorPresenter) errorPresenter.get(), (ViewsHandler) viewsHandler.get(), (StickersPresenter) vibesButton.get(),
                    (KeyboardStyles) styles.get(),
                    (ButtonFactory) ((dagger.internal.InstanceFactory) advertOrButtonFactory).get(),
                    (StickerMimeFilter) vibesCapabilityResolver.get(),
                    (VibeInserter) sendVibe.get(), 
                    historyProvider, 
                    (Analytics) networkObserverOrAnalytics.get(), 
                    (InputFieldRegistry) analyticsOrBrowserResources.get(), 
                    (NimbusFullscreenAdvert) browserResourcesOrAdvert.get()
            );
        }
    }

    // Builds a StickersVibeButtonPresenter
    public GifsPresenterProvider(
            dagger.internal.Factory mainDispatcher, DelegateProvider context, LazyProvider editor, 
            LazyProvider lifecycleOwner, DelegateProvider schedulers, LazyProvider navigator, 
            PresenterFactory errorPresenter, LazyProvider viewsHandler, ScopedProvider vibesButton, 
            dagger.internal.Factory styles, dagger.internal.InstanceFactory buttonFactory, ModuleProvider vibesCapabilityResolver, 
            FactoryProvider sendVibe, dagger.internal.Factory historyProvider, DelegateProvider analytics, 
            dagger.internal.Factory browserResources, dagger.internal.Factory advertManager) {
        // Variant 1 shifts the field holdings: networkObserverOrAnalytics holds analytics,
        // analyticsOrBrowserResources holds the browser resources, browserResourcesOrAdvert holds
        // the advert manager and advertOrButtonFactory holds the button factory.
        this.variant = 1;
        this.mainDispatcher = mainDispatcher;
        this.context = context;
        this.editor = editor;
        this.lifecycleOwner = lifecycleOwner;
        this.schedulers = schedulers;
        this.navigator = navigator;
        this.errorPresenter = errorPresenter;
        this.viewsHandler = viewsHandler;
        this.vibesButton = vibesButton;
        this.styles = styles;
        this.advertOrButtonFactory = buttonFactory;
        this.vibesCapabilityResolver = vibesCapabilityResolver;
        this.sendVibe = sendVibe;
        this.historyProvider = historyProvider;
        this.networkObserverOrAnalytics = analytics;
        this.analyticsOrBrowserResources = browserResources;
        this.browserResourcesOrAdvert = advertManager;
    }
}
