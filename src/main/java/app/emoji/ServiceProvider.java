/*
 * Builds a new EmojiScreenView on every get, taking its ten constructor arguments from ten stored
 * providers. The constructor assigns each parameter to a named field. get reads the fields in the
 * view constructor's argument order and casts each result to that argument's type. A provider
 * wired into the wrong position therefore fails with ClassCastException when get runs, not when
 * this factory is built.
 */
package app.emoji;

import android.content.Context;
import android.os.Handler;

import app.core.EmptyMarker;
import app.core.ModuleFactory;

import app.keyboard.core.ViewsHandler;
import app.keyboard.core.Editor;

import app.keyboard.theme.BrowserTabsStore;

import app.modules.DelegateProvider;
import app.modules.LazyProvider;

import app.settings.KeyboardSettings;

import app.style.StylePresenter;
import app.style.StyleSheet;
import app.style.ThemeStyles;

import app.stylesheet.StyleSheetProvider;

import app.theme.picker.PresenterFactory;

public final class ServiceProvider implements Wa.Factory {
    public final Xa.Provider browserTabsProvider;
    public final Xa.Provider contextProvider;
    public final Xa.Provider editorProvider;
    public final Xa.Provider emptyMarkerProvider;
    public final Xa.Provider handlerProvider;
    public final PresenterFactory presenterFactory;
    public final Xa.Provider settingsProvider;
    public final Xa.Provider styleSheetProvider;
    public final Xa.Provider themeStylesProvider;
    public final Xa.Provider viewsHandlerProvider;

    /**
     * Parameters come in the order the view needs them. Only the presenter factory keeps its
     * concrete type; every other parameter is stored as a generic provider.
     */
    public ServiceProvider(DelegateProvider delegateProvider, LazyProvider lazyProvider, LazyProvider lazyProvider2, Wa.Factory provider, StyleSheetProvider styleSheetProvider, DelegateProvider delegateProvider2, ModuleFactory appModuleFactoryProvider, DelegateProvider delegateProvider3, PresenterFactory presenterFactory, DelegateProvider delegateProvider4) {
        this.contextProvider = delegateProvider;
        this.viewsHandlerProvider = lazyProvider;
        this.editorProvider = lazyProvider2;
        this.settingsProvider = provider;
        this.styleSheetProvider = styleSheetProvider;
        this.handlerProvider = delegateProvider2;
        this.emptyMarkerProvider = appModuleFactoryProvider;
        this.themeStylesProvider = delegateProvider3;
        this.presenterFactory = presenterFactory;
        this.browserTabsProvider = delegateProvider4;
    }

    @Override
    public final Object get() {
        // Every get queries all ten providers again. Whether two views share a dependency depends
        // on how those providers scope their results.
        Context context = (Context) this.contextProvider.get();
        ViewsHandler viewsHandler = (ViewsHandler) this.viewsHandlerProvider.get();
        Editor editor = (Editor) this.editorProvider.get();
        KeyboardSettings keyboardSettings = (KeyboardSettings) this.settingsProvider.get();
        StyleSheet styleSheet = (StyleSheet) this.styleSheetProvider.get();
        Handler handler = (Handler) this.handlerProvider.get();
        EmptyMarker emptyMarker = (EmptyMarker) this.emptyMarkerProvider.get();
        ThemeStyles themeStyles = (ThemeStyles) this.themeStylesProvider.get();
        // Although the factory is typed, its result still needs the cast to StylePresenter.
        StylePresenter stylePresenter = (StylePresenter) this.presenterFactory.get();
        BrowserTabsStore browserTabsStore = (BrowserTabsStore) this.browserTabsProvider.get();
        return new EmojiScreenView(context, viewsHandler, editor, keyboardSettings, styleSheet, handler, emptyMarker, themeStyles, stylePresenter, browserTabsStore);
    }
}
