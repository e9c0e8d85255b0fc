/*
 * Holds the providers for the keyboard's dependency graph as public fields.
 * KeyboardGraphFactory.create assigns every one of them before it returns the graph, and callers
 * read them from there. Providers are wrapped in each other in dependency order, so one field's
 * provider is often an argument to another's.
 */
package keyboard.di;

import A8.ModuleProvider;

import C9.DelegateProvider;
import C9.LazyProvider;

import Ca.IndexedProvider;

import E8.ServiceFactory2;

import E9.PresenterFactory;

import F9.ModuleFactory;

import Wa.DelegateFactory;
import Wa.InstanceFactory;
import Wa.Provider;

import app.emoji.FactoryProvider;

public final class KeyboardGraph implements KeyboardGraphApi {
    public DelegateProvider configProvider;
    public DelegateProvider dataStoreProvider;
    public FactoryProvider keyboardFactory;
    public LazyProvider prefsProvider;
    public LazyProvider contextProvider;
    public LazyProvider layoutProvider;
    public PresenterFactory inputProvider;
    public Provider modelProvider;
    public DelegateProvider historyProvider;
    public Provider adProvider;
    public DelegateProvider recentProvider;
    public Provider emojiProvider;
    public IndexedProvider cacheFactory;
    public Provider analyticsProvider;
    /**
     * Created empty and passed into the keyboard panel before the presenter that uses that panel
     * exists; eventProvider and eventListProvider follow the same pattern.
     */
    public DelegateFactory listProvider;
    public LazyProvider clipboardProvider;
    public DelegateFactory eventProvider;
    public Provider suggestionsProvider;
    public DelegateFactory eventListProvider;
    public ModuleFactory moduleFactory;
    public ModuleProvider moduleProvider;
    public LazyProvider settingsProvider;
    public DelegateProvider engineProvider;
    public Provider sessionProvider;
    public ServiceFactory2 serviceLocator;
    public InstanceFactory downloaderInstance;
    public InstanceFactory engineHolder;
    public Provider storageGate;
    public DelegateProvider dictionaryProvider;
    public DelegateProvider lazyCacheProvider;
}
