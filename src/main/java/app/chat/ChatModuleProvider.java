/*
 * Constructs one of four objects per get() call, selected by factoryId: a MessageRepository (0),
 * an analytics SDK built from six route objects (1), an events SDK (2), or a PanelViewModel (any
 * other value). The six provider fields are filled by position and read differently in each
 * branch, so each factoryId needs providers of the matching types in the matching slots. The two
 * six-argument constructors fix factoryId at 0 and 3; the seven-argument constructor takes it
 * explicitly. A new object is constructed on every call.
 */
package app.chat;

import android.content.Context;

import app.analytics.Analytics;
import app.analytics.EventSink;
import app.chat.items.ChatItemFactory;
import app.completion.CompletionClient;
import app.di.CachedProvider;
import app.di.ComponentProvider;
import app.keyboard.KeyboardController;
import app.keyboard.KeyboardNavigator;
import app.keyboard.KeyboardSettings;
import app.media.MediaLoader;
import app.media.RepositoryFactory;
import app.panel.PanelRepository;
import app.panel.PanelViewModel;
import app.setup.LazyHolder;
import app.storage.LocalStorage;
import app.storage.Resolver;

import com.qualeren.sdk.analytics.MochaAnalyticsSdk;
import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.events.internal.data.EventCache;
import com.qualeren.sdk.events.internal.data.EventRepository;
import com.qualeren.sdk.internal.framework.data.DeviceRepository;
import com.qualeren.sdk.internal.framework.data.SettingsRepository;
import com.qualeren.sdk.internal.framework.route.AppRoute;
import com.qualeren.sdk.internal.framework.route.DeviceRoute;
import com.qualeren.sdk.internal.framework.route.EventRoute;
import com.qualeren.sdk.internal.framework.route.SessionRoute;
import com.qualeren.sdk.internal.framework.route.UsageRoute;
import com.qualeren.sdk.internal.framework.route.UserRoute;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChatModuleProvider implements Provider {
    public final int factoryId;
    public final javax.inject.Provider dependencyB;
    public final javax.inject.Provider dependencyC;
    public final javax.inject.Provider dependencyD;
    public final javax.inject.Provider dependencyE;
    /**
     * This field is typed as the dagger Provider rather than javax.inject.Provider. In the default
     * branch it is passed to a wrapper instead of being read with get().
     */
    public final Provider dependencyG;
    public final javax.inject.Provider dependencyF;

    public ChatModuleProvider(InstanceFactory dependencyB, InstanceFactory dependencyC, InstanceFactory dependencyD, javax.inject.Provider dependencyE, javax.inject.Provider dependencyF, InstanceFactory dependencyG, int factoryId) {
        this.factoryId = factoryId;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
        this.dependencyE = dependencyE;
        this.dependencyF = dependencyF;
        this.dependencyG = dependencyG;
    }

    @Override
    public final Object get() {
        switch (this.factoryId) {
            case 0: {
                CompletionClient completionClient = (CompletionClient) this.dependencyB.get();
                LocalStorage localStorage = (LocalStorage) this.dependencyC.get();
                Sc.c_2 dispatcher = Kc.H_2.b;
                com.bumptech.glide.c_2.l(dispatcher);
                JalbedorTextDatabase database = (JalbedorTextDatabase) this.dependencyD.get();
                ChatItemFactory chatItemFactory = (ChatItemFactory) this.dependencyE.get();
                TopicModel topicModel = (TopicModel) this.dependencyG.get();
                Analytics analytics = (Analytics) this.dependencyF.get();
                // The arguments follow the MessageRepository constructor order, which reads
                // dependencyG, the TopicModel, before dependencyF, the Analytics.
                return new MessageRepository(completionClient, localStorage, dispatcher, database, chatItemFactory, topicModel, analytics);
            }
            case 1: {
                // Every slot is cast to InstanceFactory before get(), so this branch throws
                // ClassCastException unless all six providers are InstanceFactory instances.
                AppRoute appRoute = (AppRoute) ((InstanceFactory) this.dependencyB).get();
                DeviceRoute deviceRoute = (DeviceRoute) ((InstanceFactory) this.dependencyC).get();
                EventRoute eventRoute = (EventRoute) ((InstanceFactory) this.dependencyD).get();
                SessionRoute sessionRoute = (SessionRoute) ((InstanceFactory) this.dependencyE).get();
                UserRoute userRoute = (UserRoute) ((InstanceFactory) this.dependencyF).get();
                UsageRoute usageRoute = (UsageRoute) ((InstanceFactory) this.dependencyG).get();
                return new MochaAnalyticsSdk(appRoute, deviceRoute, eventRoute, sessionRoute, userRoute, usageRoute);
            }
            case 2: {
                Context context = (Context) this.dependencyB.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.dependencyC.get();
                SettingsRepository settingsRepository = (SettingsRepository) this.dependencyD.get();
                EventRepository eventRepository = (EventRepository) this.dependencyE.get();
                EventCache eventCache = (EventCache) this.dependencyF.get();
                // Only dependencyG is cast to InstanceFactory here; the other five providers may
                // be of any provider type.
                WorkScheduler workScheduler = (WorkScheduler) ((InstanceFactory) this.dependencyG).get();
                return new MochaEventsSdk(context, deviceRepository, settingsRepository, eventRepository, eventCache, workScheduler);
            }
            default: {
                KeyboardController keyboardController = (KeyboardController) this.dependencyB.get();
                KeyboardSettings keyboardSettings = (KeyboardSettings) this.dependencyC.get();
                PanelRepository panelRepository = (PanelRepository) this.dependencyD.get();
                // Unlike the other slots, dependencyG is not resolved in this call; it is handed
                // to a wrapper and the result is passed to PanelViewModel.
                Ta.a_2 lazyDependency = Wa.b_2.a(new Wa.e_2(this.dependencyG));
                KeyboardNavigator keyboardNavigator = (KeyboardNavigator) this.dependencyE.get();
                // This branch requires dependencyF to be a CachedProvider, which the factoryId 3
                // constructor guarantees by its parameter type.
                MediaLoader mediaLoader = (MediaLoader) ((CachedProvider) this.dependencyF).get();
                Ya.m_2 lazyValue = LazyHolder.instance;
                Pc.e_2 scope = Kc.A_2.c();
                return new PanelViewModel(keyboardController, keyboardSettings, panelRepository, lazyDependency, keyboardNavigator, mediaLoader, scope);
            }
        }
    }

    /**
     * Fixes factoryId at 0, so get() builds a MessageRepository: dependencyG supplies the
     * TopicModel and dependencyF the Analytics.
     */
    public ChatModuleProvider(app.apis.ModuleProvider dependencyB, Resolver dependencyC, Provider dependencyD, app.mapping.ModuleProvider dependencyE, Provider dependencyG, EventSink dependencyF) {
        this.factoryId = 0;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
        this.dependencyE = dependencyE;
        this.dependencyG = dependencyG;
        this.dependencyF = dependencyF;
    }

    /**
     * Fixes factoryId at 3, which falls into the default branch, so get() builds a PanelViewModel;
     * dependencyF is declared as the CachedProvider that branch casts to.
     */
    public ChatModuleProvider(ComponentProvider dependencyB, ComponentProvider dependencyC, RepositoryFactory dependencyD, Provider dependencyG, ComponentProvider dependencyE, CachedProvider dependencyF) {
        this.factoryId = 3;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
        this.dependencyG = dependencyG;
        this.dependencyE = dependencyE;
        this.dependencyF = dependencyF;
    }
}
