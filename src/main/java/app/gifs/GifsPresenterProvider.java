/*
 * One factory class covering two presenters: the first constructor sets up a GifsPresenter and the
 * second a StickersVibeButtonPresenter, and variant records which one so that get() can switch on
 * it. Both constructors take seventeen providers and store them in the same seventeen fields. From
 * historyProvider onward the second constructor's arguments sit one position later, so the last
 * four fields hold different dependencies per variant, as their Or names show. Each get() call
 * reads the stored providers and constructs a new presenter, passing historyProvider on
 * unresolved.
 */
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

public final class GifsPresenterProvider implements Wa.d_2 {
    /**
     * 0 selects GifsPresenter in get(); any other value, which the second constructor sets to 1,
     * selects the stickers presenter.
     */
    public final int variant;
    public final Xa.a_2 mainDispatcher;
    public final Xa.a_2 context;
    public final Xa.a_2 editor;
    public final Xa.a_2 lifecycleOwner;
    public final Xa.a_2 schedulers;
    public final Xa.a_2 navigator;
    public final Xa.a_2 errorPresenter;
    public final Xa.a_2 viewsHandler;
    public final Xa.a_2 vibesButton;
    public final Xa.a_2 styles;
    public final Xa.a_2 vibesCapabilityResolver;
    public final Xa.a_2 sendVibe;
    public final Xa.a_2 historyProvider;
    /**
     * Network observer for variant 0, analytics for variant 1; the next three fields shift in the
     * same way.
     */
    public final Xa.a_2 networkObserverOrAnalytics;
    public final Xa.a_2 analyticsOrBrowserResources;
    public final Xa.a_2 browserResourcesOrAdvert;
    /**
     * Declared with the wider provider type, but in variant 1 it holds the Wa.c_2 argument that
     * get() casts back.
     */
    public final Wa.d_2 advertOrButtonFactory;

    // Builds a GifsPresenter
    public GifsPresenterProvider(
            Wa.d_2 mainDispatcher, DelegateProvider context, LazyProvider editor, 
            LazyProvider lifecycleOwner, DelegateProvider schedulers, LazyProvider navigator, 
            PresenterFactory errorPresenter, LazyProvider viewsHandler, ScopedProvider vibesButton, 
            Wa.d_2 styles, ServiceFactory2 vibesCapabilityResolver, FactoryProvider sendVibe, 
            Wa.d_2 historyProvider, DelegateProvider networkObserver, DelegateProvider analytics, 
            Wa.d_2 browserResources, Wa.d_2 advertManager) {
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
        // Each cast expects a provider to yield the type that its variant needs; a mismatch throws
        // ClassCastException here, when get() is called, not at construction.
        switch (variant) {
            // historyProvider goes in as the provider itself, not its get() result, filling the
            // constructor's viewProvider parameter; vibesButton must yield a GifsPanel.
            case 0: return new GifsPresenter(
                    (ContainerView) mainDispatcher.get(), (Context) context.get(), (Editor) editor.get(),
                    (LifecycleOwner) lifecycleOwner.get(), (SchedulerProvider) schedulers.get(), (Navigator) navigator.get(),
                    (ErrorPresenter) errorPresenter.get(), (ViewsHandler) viewsHandler.get(), (GifsPanel) vibesButton.get(),
                    (KeyboardStyles) styles.get(), (GifListAdapter) vibesCapabilityResolver.get(), (VibeInserter) sendVibe.get(),
                    historyProvider, (NetworkObserver) networkObserverOrAnalytics.get(), (Analytics) analyticsOrBrowserResources.get(),
                    (InputFieldRegistry) browserResourcesOrAdvert.get(), (NimbusFullscreenAdvert) advertOrButtonFactory.get());

            // The button factory is read straight from the field a without a get() call, and the
            // shifted fields are read as analytics, input field registry and advert.
            default: return new StickersVibeButtonPresenter(
                    (ContainerView) mainDispatcher.get(), (Context) context.get(), (Editor) editor.get(),
                    (LifecycleOwner) lifecycleOwner.get(), (SchedulerProvider) schedulers.get(), (Navigator) navigator.get(),
                    (ErrorPresenter) errorPresenter.get(), (ViewsHandler) viewsHandler.get(), (StickersPresenter) vibesButton.get(),
                    (KeyboardStyles) styles.get(),
                    (ButtonFactory) ((Wa.c_2) advertOrButtonFactory).a,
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
            Wa.d_2 mainDispatcher, DelegateProvider context, LazyProvider editor, 
            LazyProvider lifecycleOwner, DelegateProvider schedulers, LazyProvider navigator, 
            PresenterFactory errorPresenter, LazyProvider viewsHandler, ScopedProvider vibesButton, 
            Wa.d_2 styles, Wa.c_2 buttonFactory, ModuleProvider vibesCapabilityResolver, 
            FactoryProvider sendVibe, Wa.d_2 historyProvider, DelegateProvider analytics, 
            Wa.d_2 browserResources, Wa.d_2 advertManager) {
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
        // The button factory takes the slot that the first constructor fills with the advert
        // manager.
        this.advertOrButtonFactory = buttonFactory;
        this.vibesCapabilityResolver = vibesCapabilityResolver;
        this.sendVibe = sendVibe;
        this.historyProvider = historyProvider;
        this.networkObserverOrAnalytics = analytics;
        this.analyticsOrBrowserResources = browserResources;
        this.browserResourcesOrAdvert = advertManager;
    }
}
