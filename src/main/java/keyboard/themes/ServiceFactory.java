/*
 * Builds one of seven objects per get() call, chosen by selector: 0 VideoHolder, 1 ThemeView, 2
 * HomePresenter, 3 ThemeRepository, 4 the adverts SDK, 5 SearchViewModel, and any other value a
 * KeyboardAnalyticsSession. Selectors 0 and 1 form a chain: a selector 0 factory needs sdkProvider
 * to be another ServiceFactory whose get() yields a ThemeView, and selector 1 builds that
 * ThemeView from a ThemePresenter. Each branch gives the five provider fields a different meaning,
 * so names do not match contents. For example, versionProvider yields a ViewsHandler, a DataStore
 * or a String depending on the selector. A second constructor fixes selector 3 and takes its
 * arguments in a different order.
 */
package keyboard.themes;

import analytics.Analytics;
import app.keyboard.theme.BrowserTabsStore;
import app.core.AppContextProvider;
import core.AppContextProviderFactory;
import app.core.ModuleFactory;
import app.core.SchedulerProvider;
import di.DeleteEnvelopeFactory;
import app.di3.ItemSources;
import app.di3.MainHandlerFactory;
import envelopes.ProviderDeleteEnvelope;
import app.errorhandling.ErrorPresenter;
import graph.Components;
import app.home.HomePresenter;
import app.home.HomeScreenConfig;
import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import ime.ViewsHandler;
import app.analytics.ClockHolder;
import app.analytics.KeyboardAnalyticsSession;
import inject.DelegateProvider;
import inject.LazyProvider;
import inject.ThemeViewConfig;
import app.di2.DependencyFactory;
import network.NetworkObserver;
import app.onboarding.OnboardingPreferences;
import app.theme.picker.PresenterFactory;
import app.theme.picker.ThemePresenter;
import app.theme.picker.ThemeView;
import provision.SdkComponentProvider;
import storage.DataStore;
import app.theme2.ThemePreferences;
import app.theme2.ThemeRepository;
import updates.LiveData;
import widgets.WidgetCallback;

import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;
import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.adverts.ContextHolder;
import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.search.SearchWidgetImpressions;
import com.qualeren.sdk.search.internal.recents.RecentSearchesRepository;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

import android.content.Context;
import android.os.Handler;

// The selector picks which object get() builds from the shared set of providers.
public final class ServiceFactory implements Wa.d_2 {
   public final Xa.a_2 contextProvider;
   public final Wa.d_2 factoryProvider;
   /**
    * Values 0 to 5 each pick their own branch; anything else, negatives included, builds the
    * analytics session.
    */
   public final int selector;
   public final Xa.a_2 sdkProvider;
   public final Xa.a_2 databaseProvider;
   public final Xa.a_2 versionProvider;

   /**
    * Arguments are stored as given with no null checks. A provider of the wrong class shows up as
    * ClassCastException only when get() runs the branch that casts it.
    */
   public ServiceFactory(Xa.a_2 contextProvider, Xa.a_2 versionProvider, Xa.a_2 databaseProvider, Xa.a_2 sdkProvider, Wa.d_2 factoryProvider, int selector) {
      this.selector = selector;
      this.contextProvider = contextProvider;
      this.versionProvider = versionProvider;
      this.databaseProvider = databaseProvider;
      this.sdkProvider = sdkProvider;
      this.factoryProvider = factoryProvider;
   }

   @Override
   public final Object get() {
      switch(this.selector) {
      case 0: {
         Context context = (Context)((DelegateProvider)this.contextProvider).get();
         ViewsHandler viewsHandler = (ViewsHandler)((LazyProvider)this.versionProvider).get();
         LifecycleOwner lifecycleOwner = (LifecycleOwner)((LazyProvider)this.databaseProvider).get();
         // The cast is to ServiceFactory, so this branch needs sdkProvider to be another instance
         // of this class that produces a ThemeView.
         ThemeView themeView = (ThemeView)((ServiceFactory)this.sdkProvider).get();
         ThemeViewConfig viewConfig = (ThemeViewConfig)this.factoryProvider.get();
         return new VideoHolder(context, viewsHandler, lifecycleOwner, themeView, viewConfig);
      }
      case 1: {
         Context context = (Context)((DelegateProvider)this.contextProvider).get();
         ViewsHandler viewsHandler = (ViewsHandler)((LazyProvider)this.versionProvider).get();
         LifecycleOwner lifecycleOwner = (LifecycleOwner)((LazyProvider)this.databaseProvider).get();
         // The ThemePresenter comes from a PresenterFactory in sdkProvider, and the ThemeView
         // built here is what a selector 0 factory consumes.
         ThemePresenter themePresenter = (ThemePresenter)((PresenterFactory)this.sdkProvider).get();
         ThemeViewConfig viewConfig = (ThemeViewConfig)this.factoryProvider.get();
         return new ThemeView(context, viewsHandler, lifecycleOwner, themePresenter, viewConfig);
      }
      case 2: {
         // Here contextProvider supplies an ErrorPresenter, not a Context.
         ErrorPresenter errorPresenter = (ErrorPresenter)((PresenterFactory)this.contextProvider).get();
         AppContextProvider appContextProvider = (AppContextProvider)((AppContextProviderFactory)this.versionProvider).get();
         SchedulerProvider schedulerProvider = (SchedulerProvider)this.databaseProvider.get();
         NetworkObserver networkObserver = (NetworkObserver)this.sdkProvider.get();
         ProviderDeleteEnvelope deleteEnvelope = (ProviderDeleteEnvelope)((DeleteEnvelopeFactory)this.factoryProvider).get();
         // ItemSources and Analytics come from Components instead of this factory's providers, and
         // a new HomeScreenConfig is created on each call.
         ItemSources itemSources = Components.itemSources();
         HomeScreenConfig screenConfig = new HomeScreenConfig();
         Analytics analytics = Components.analytics();
         return new HomePresenter(errorPresenter, appContextProvider, schedulerProvider, networkObserver, deleteEnvelope, itemSources, screenConfig, analytics);
      }
      case 3: {
         Context context = (Context)this.contextProvider.get();
         DataStore dataStore = (DataStore)this.versionProvider.get();
         ThemePreferences themePreferences = (ThemePreferences)this.databaseProvider.get();
         // For this selector the database comes from factoryProvider and the update stream from
         // sdkProvider, the fields the second constructor fills with those arguments.
         ThemesDatabase database = (ThemesDatabase)this.factoryProvider.get();
         LiveData themeUpdates = (LiveData)((ModuleFactory)this.sdkProvider).get();
         Sc.d_2 defaultDispatcher = Kc.H_2.a;
         // Only the main and io dispatchers, read from Pc.o_2.a and Kc.H_2.b, are passed to the
         // repository.
         Lc.c_2 mainDispatcher = Pc.o_2.a;
         com.bumptech.glide.c_2.l(mainDispatcher);
         Sc.c_2 ioDispatcher = Kc.H_2.b;
         com.bumptech.glide.c_2.l(ioDispatcher);
         return new ThemeRepository(context, dataStore, themePreferences, database, themeUpdates, mainDispatcher, ioDispatcher);
      }
      case 4: {
         Context context = (Context)this.contextProvider.get();
         String clientValue = (String)this.versionProvider.get();
         ClientConfigHolder configHolder = (ClientConfigHolder)this.databaseProvider.get();
         // Field a of sdkProvider is read directly instead of calling get(), so this branch needs
         // sdkProvider to be a Wa.c_2.
         String presetValue = (String)((Wa.c_2)this.sdkProvider).a;
         ContextHolder contextHolder = (ContextHolder)((SdkComponentProvider)this.factoryProvider).get();
         return new MochaAdvertsSdk(context, clientValue, configHolder, presetValue, contextHolder);
      }
      case 5: {
         RecentSearchesRepository recentSearches = (RecentSearchesRepository)this.contextProvider.get();
         Nc.g_2 flow = (Nc.g_2)this.versionProvider.get();
         Kc.u_2 dispatcher = (Kc.u_2)this.databaseProvider.get();
         FrameworkPreferences frameworkPreferences = (FrameworkPreferences)this.sdkProvider.get();
         // As in case 4, the value comes from field a of a Wa.c_2 rather than through get().
         ClientConfigHolder configHolder = (ClientConfigHolder)((Wa.c_2)this.factoryProvider).a;
         return new SearchViewModel(recentSearches, flow, dispatcher, frameworkPreferences, configHolder);
      }
      default: {
         Context context = (Context)this.contextProvider.get();
         Analytics analytics = (Analytics)this.versionProvider.get();
         Editor editor = (Editor)((DependencyFactory)this.databaseProvider).get();
         BrowserTabsStore tabsStore = (BrowserTabsStore)this.sdkProvider.get();
         // Several dependencies are created here instead of injected: a handler from
         // MainHandlerFactory, a new ClockHolder, the search widget impressions from the shared
         // SDK instance, and new WidgetCallback and FrameworkHelper objects. Each session
         // therefore gets its own copies of every one except the impressions.
         Handler handler = MainHandlerFactory.createMainHandler();
         ClockHolder clockHolder = new ClockHolder();
         SearchWidgetImpressions widgetImpressions = MochaSdk.INSTANCE.getMochaSearchWidgetImpressions();
         com.bumptech.glide.c_2.l(widgetImpressions);
         WidgetCallback widgetCallback = new WidgetCallback(14);
         // factoryProvider must be an SdkComponentProvider here, the same class case 4 uses for
         // its ContextHolder.
         OnboardingPreferences onboardingPreferences = (OnboardingPreferences)((SdkComponentProvider)this.factoryProvider).get();
         FrameworkHelper frameworkHelper = new FrameworkHelper(25);
         return new KeyboardAnalyticsSession(context, analytics, editor, tabsStore, handler, clockHolder, widgetImpressions, widgetCallback, onboardingPreferences, frameworkHelper);
      }
      }
   }

   // Always builds the theme repository (selector 3).
   public ServiceFactory(Wa.c_2 contextProvider, Xa.a_2 versionProvider, SdkComponentProvider databaseProvider, Wa.d_2 factoryProvider, ModuleFactory sdkProvider) {
      // Unlike in the six-argument constructor, the SdkComponentProvider argument goes into
      // databaseProvider and supplies ThemePreferences, and the ModuleFactory argument goes into
      // sdkProvider and supplies the update stream.
      this.selector = 3;
      this.contextProvider = contextProvider;
      this.versionProvider = versionProvider;
      this.databaseProvider = databaseProvider;
      this.factoryProvider = factoryProvider;
      this.sdkProvider = sdkProvider;
   }
}
