/*
 * Builds a KeyboardGraph from three sources: the KeyboardComponent argument, the browser component
 * in SwitchDrawables.styleHolder, and the ModelDependencyProvider kept in the static component
 * field. create checks both static sources, then resolves the HTTP client and vibes database to
 * build an EmojiRepository. It then constructs providers strictly in dependency order, storing
 * each in the graph as it goes. Three panels are built around DelegateFactory fields that exist
 * before the presenters depending on those panels, and each field is then passed with its
 * presenter to DelegateFactory.a.
 */
package keyboard.di;

import A8.ModuleProvider;
import A8.ModuleSelector;

import B8.CoreComponent;
import B8.SwitchDrawables;

import Ba.CompositeFactory;
import Ba.StateFactory;

import C9.DelegateProvider;
import C9.LazyProvider;

import Ca.IndexedProvider;

import D9.ControllerFactory;

import E8.BrowserComponent;
import E8.ServiceFactory2;

import E9.PresenterFactory;

import F9.ModuleFactory;

import Ka.PresenterProvider;
import Ka.SourceFactory;

import Kc.HttpClient;

import Ma.PanelProvider;

import Wa.DelegateFactory;
import Wa.DoubleCheck;
import Wa.InstanceFactory;
import Wa.Provider;

import Z8.ActivationState;

import a9.Singletons;

import android.content.Context;
import android.content.SharedPreferences;

import app.emoji.EmojiPanelFactory;
import app.emoji.EmojiRepository;
import app.emoji.FactoryProvider;
import app.emoji.RepositoryFactory;

import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;

import vibes.ui.VibeDownloader;

import app.gifs.KeyboardPanelFactory;

import app.vibes.stickers.PanelPresenterFactory;

import mb.Intrinsics;

import app.keyboard.core.KeyboardComponent;

import oc.SenderConverter;

public final class KeyboardGraphFactory {
    public static boolean initialized;
    /**
     * Must be assigned before create runs; create reads it twice and stops on null.
     */
    public static ModelDependencyProvider component;

    /**
     * Each call builds a new KeyboardGraph and a new EmojiRepository.
     */
    public static KeyboardGraph create(KeyboardComponent keyboardComponents) {
        Intrinsics.f(keyboardComponents, "keyboardComponents");
        BrowserComponent browserComponent = SwitchDrawables.styleHolder;
        // A null browser component ends the method here, before any provider or repository is
        // built; throw null raises a NullPointerException if Intrinsics.m returns.
        if (browserComponent == null) {
            Intrinsics.m("privateInstance");
            throw null;
        }
        ModelDependencyProvider account = component;
        if (account == null) {
            Intrinsics.m("component");
            throw null;
        }
        VibeDownloader vibeDownloader = account.vibeDownloader();
        ModelDependencyProvider account2 = component;
        if (account2 == null) {
            Intrinsics.m("component");
            throw null;
        }
        // Both values are resolved now, while the graph is built, not on first use of the
        // repository.
        HttpClient httpClient = (HttpClient) ((Provider) account2.httpClientProvider).get();
        VibesDB db = (VibesDB) ((Provider) account2.vibesDbProvider).get();
        Intrinsics.f(db, "db");
        ActivationState vibesDao = db.getVibesDao();
        com.bumptech.glide.c_2.l(vibesDao);
        SenderConverter senderConverter = new SenderConverter(26);
        // The app component's context yields the SharedPreferences handed to the repository.
        SharedPreferences preferences = com.bumptech.glide.c_2.B((Context) ((BrowserComponent) (CoreComponent) account2.appComponent).context);
        EmojiRepository emojiRepository = new EmojiRepository(httpClient, vibesDao, senderConverter, preferences);
        // This instance is only used as an argument to the analytics ServiceFactory2 below.
        KeyboardGraphFactory factory = new KeyboardGraphFactory();
        KeyboardGraph keyboardGraph = new KeyboardGraph();
        keyboardGraph.contextProvider = new LazyProvider(keyboardComponents, 11);
        keyboardGraph.prefsProvider = new LazyProvider(keyboardComponents, 13);
        // configProvider is built first because nearly every factory below takes it as an
        // argument.
        DelegateProvider configProvider = keyboardGraph.configProvider = new DelegateProvider(browserComponent, 20);
        keyboardGraph.serviceLocator = new ServiceFactory2(configProvider, 13);
        keyboardGraph.suggestionsProvider = DoubleCheck.b(Singletons.suggestionsProvider);
        keyboardGraph.dictionaryProvider = new DelegateProvider(browserComponent, 25);
        keyboardGraph.settingsProvider = new LazyProvider(keyboardComponents, 14);
        DelegateProvider dataStoreProvider = keyboardGraph.dataStoreProvider = new DelegateProvider(browserComponent, 21);
        ModuleFactory inputModule = new ModuleFactory(configProvider, dataStoreProvider, 1);
        ModuleProvider inputConfig = new ModuleProvider(configProvider, 3);
        keyboardGraph.inputProvider = new PresenterFactory(inputModule, inputConfig, 1);
        keyboardGraph.clipboardProvider = new LazyProvider(keyboardComponents, 15);
        // Created empty because keyboardPanel takes it as an argument before the presenter
        // wrapping keyboardPanel exists; both meet in the DelegateFactory.a call after
        // keyboardPanel.
        keyboardGraph.listProvider = new DelegateFactory();
        DelegateProvider lazyCacheProvider = new DelegateProvider(browserComponent, 22);
        // Stored in the graph before cacheFactory and modelProvider wrap it, so later reads of the
        // field return this same object.
        keyboardGraph.lazyCacheProvider = lazyCacheProvider;
        IndexedProvider cacheFactory = keyboardGraph.cacheFactory = new IndexedProvider(lazyCacheProvider, 2);
        Provider modelProvider = DoubleCheck.b(new CompositeFactory(lazyCacheProvider, configProvider, cacheFactory, 9, false));
        keyboardGraph.modelProvider = modelProvider;
        ModuleProvider userModule = new ModuleProvider(configProvider, 19);
        ModuleProvider apiAccess = new ModuleProvider(configProvider, 18);
        LazyProvider layoutProvider = keyboardGraph.layoutProvider = new LazyProvider(keyboardComponents, 12);
        // Reads back the instance assigned at the top, so the keyboard factory and the panels
        // share one context provider.
        LazyProvider contextProvider = keyboardGraph.contextProvider;
        keyboardGraph.keyboardFactory = new FactoryProvider(contextProvider, userModule, apiAccess, layoutProvider, 4);
        DelegateProvider dataStore = keyboardGraph.dataStoreProvider;
        ModuleFactory moduleFactory = keyboardGraph.moduleFactory = new ModuleFactory(dataStore, configProvider, 0);
        DelegateProvider historyProvider = keyboardGraph.historyProvider = new DelegateProvider(browserComponent, 18);
        IndexedProvider modelIndex = new IndexedProvider(modelProvider, 10);
        LazyProvider clipboardProvider = keyboardGraph.clipboardProvider;
        IndexedProvider cache = keyboardGraph.cacheFactory;
        // The controller depends on nine providers; it reaches the graph only through
        // sessionProvider, which wraps it with configProvider, clipboardProvider and
        // modelProvider.
        ControllerFactory controllerFactory = new ControllerFactory(configProvider, clipboardProvider, contextProvider, modelProvider, cache, dataStore, moduleFactory, historyProvider, modelIndex, 2);
        keyboardGraph.sessionProvider = DoubleCheck.b(new FactoryProvider(configProvider, clipboardProvider, controllerFactory, modelProvider, 5));
        keyboardGraph.engineProvider = new DelegateProvider(browserComponent, 24);
        keyboardGraph.recentProvider = new DelegateProvider(browserComponent, 19);
        keyboardGraph.analyticsProvider = DoubleCheck.b(new ServiceFactory2(factory, 6));
        Provider adProvider = keyboardGraph.adProvider = DoubleCheck.b(new NimbusAdvertProvider());
        // Compared with the event panel below, this one passes listProvider, serviceLocator and
        // engineProvider, where the event panel passes eventProvider, downloaderInstance and
        // moduleProvider and no engine provider.
        Provider keyboardPanel = DoubleCheck.b(new KeyboardPanelFactory(keyboardGraph.suggestionsProvider, keyboardGraph.configProvider, keyboardGraph.contextProvider, keyboardGraph.prefsProvider, keyboardGraph.dictionaryProvider, keyboardGraph.settingsProvider, keyboardGraph.inputProvider, keyboardGraph.clipboardProvider, keyboardGraph.listProvider, keyboardGraph.modelProvider, keyboardGraph.serviceLocator, keyboardGraph.keyboardFactory, keyboardGraph.sessionProvider, keyboardGraph.engineProvider, keyboardGraph.recentProvider, keyboardGraph.analyticsProvider, adProvider));
        DelegateProvider panelConfig = new DelegateProvider(browserComponent, 23);
        // The presenter takes keyboardPanel, which already holds listProvider, so this call is
        // where listProvider is paired with that presenter.
        DelegateFactory.a(keyboardGraph.listProvider, DoubleCheck.b(new PresenterProvider(keyboardGraph.contextProvider, keyboardGraph.prefsProvider, keyboardGraph.serviceLocator, keyboardPanel, keyboardGraph.settingsProvider, panelConfig)));
        keyboardGraph.moduleProvider = new ModuleProvider(keyboardGraph.configProvider, 20);
        keyboardGraph.eventProvider = new DelegateFactory();
        // The vibe downloader fetched from component at the start is wrapped here once, for both
        // eventPanel and its presenter.
        InstanceFactory downloaderInstance = keyboardGraph.downloaderInstance = InstanceFactory.a(vibeDownloader);
        Provider eventPanel = DoubleCheck.b(new KeyboardPanelFactory(keyboardGraph.suggestionsProvider, keyboardGraph.configProvider, keyboardGraph.contextProvider, keyboardGraph.prefsProvider, keyboardGraph.dictionaryProvider, keyboardGraph.settingsProvider, keyboardGraph.inputProvider, keyboardGraph.clipboardProvider, keyboardGraph.eventProvider, keyboardGraph.modelProvider, downloaderInstance, keyboardGraph.moduleProvider, keyboardGraph.keyboardFactory, keyboardGraph.sessionProvider, keyboardGraph.recentProvider, keyboardGraph.analyticsProvider, keyboardGraph.adProvider));
        // Same pairing for eventProvider, which eventPanel was built with before this presenter
        // over eventPanel existed.
        DelegateFactory.a(keyboardGraph.eventProvider, DoubleCheck.b(new PanelPresenterFactory(keyboardGraph.configProvider, keyboardGraph.contextProvider, keyboardGraph.prefsProvider, keyboardGraph.moduleProvider, eventPanel, keyboardGraph.settingsProvider, keyboardGraph.downloaderInstance, keyboardGraph.dictionaryProvider)));
        // Created empty for the emoji panel, which receives it before the PanelProvider over that
        // panel is built at the end.
        keyboardGraph.eventListProvider = new DelegateFactory();
        // engineHolder carries the EmojiRepository built above, shared by emojiFactory, the emoji
        // panel and storageGate.
        keyboardGraph.engineHolder = InstanceFactory.a(emojiRepository);
        DelegateProvider lazyCache = keyboardGraph.lazyCacheProvider;
        IndexedProvider sourceCache = keyboardGraph.cacheFactory;
        // This chain serves only the emoji panel: a presenter over the lazy cache feeds
        // RepositoryFactory, which is wrapped with a ModuleSelector into the repository provider.
        SourceFactory sourceFactory = new SourceFactory(configProvider, lazyCache, sourceCache, 1);
        PresenterFactory sourcePresenter = new PresenterFactory(configProvider, sourceFactory, 2);
        RepositoryFactory repositoryFactory = new RepositoryFactory(configProvider, keyboardGraph.clipboardProvider, keyboardGraph.contextProvider, keyboardGraph.modelProvider, sourceCache, keyboardGraph.dataStoreProvider, keyboardGraph.moduleFactory, keyboardGraph.historyProvider, sourcePresenter, lazyCache);
        ModuleSelector moduleSelector = new ModuleSelector(15);
        Provider repository = DoubleCheck.b(new FactoryProvider(configProvider, keyboardGraph.clipboardProvider, repositoryFactory, moduleSelector, 0));
        Provider suggestions = keyboardGraph.suggestionsProvider;
        InstanceFactory emojiInstance = keyboardGraph.engineHolder;
        FactoryProvider emojiFactory = new FactoryProvider(suggestions, keyboardGraph.contextProvider, emojiInstance, keyboardGraph.layoutProvider, 1);
        // The emoji panel takes eventListProvider while it is still empty; the next statement
        // pairs it with the PanelProvider built over this panel.
        Provider emojiProvider = keyboardGraph.emojiProvider = DoubleCheck.b(new EmojiPanelFactory(suggestions, keyboardGraph.configProvider, keyboardGraph.contextProvider, keyboardGraph.prefsProvider, keyboardGraph.dictionaryProvider, keyboardGraph.settingsProvider, keyboardGraph.inputProvider, keyboardGraph.clipboardProvider, keyboardGraph.eventListProvider, keyboardGraph.modelProvider, emojiInstance, repository, emojiFactory, keyboardGraph.recentProvider, keyboardGraph.analyticsProvider));
        DelegateFactory.a(keyboardGraph.eventListProvider, DoubleCheck.b(new PanelProvider(keyboardGraph.contextProvider, emojiProvider, keyboardGraph.settingsProvider, keyboardGraph.prefsProvider, 1)));
        Provider stateSource = DoubleCheck.b(Singletons.storeProvider);
        // Built last; it combines the shared store, configProvider and the EmojiRepository held in
        // engineHolder.
        keyboardGraph.storageGate = DoubleCheck.b(new StateFactory(stateSource, keyboardGraph.configProvider, keyboardGraph.engineHolder));
        return keyboardGraph;
    }
}
