/*
 * Builds one of three objects each time get() is called, chosen by selector: 0 gives a
 * ThemesPresenter, 1 a ChatKeyboardController, and any other value a VibesView. All three cases
 * share the nine provider fields, but each field supplies a different dependency in each case, so
 * its name says little about what it holds for a given selector. Many fields are cast to a
 * concrete provider class before get() is called. A ProviderSwitch wired with the wrong provider
 * classes therefore fails with ClassCastException only when get() first runs for that selector.
 * Nothing is cached here: each call queries every provider it uses again.
 */
package keyboard.themes;

import analytics.Analytics;
import app.keyboard.theme.BrowserTabsStore;
import app.chat2.ChatPresenter;
import app.chat2.KeyboardBackgrounds;
import chatui.ChatKeyboardController;
import content.VibesRepository;
import app.core.EmptyMarker;
import app.core.LinkOpener;
import app.core.ModuleFactory;
import app.core.SchedulerProvider;
import app.di3.ItemSources;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import ime.ViewsHandler;
import inject.DelegateProvider;
import inject.LazyProvider;
import modules.ModuleProvider;
import network.NetworkObserver;
import app.theme.picker.PresenterFactory;
import placeholders.PlaceholdersFactoryProvider;
import styles.StyleResolver;
import styles.StyleSheet;
import tracking.EventTracker;
import vibes.ui.PlaceholdersAdapterFactory;
import vibes.ui.VibesView;

import android.content.Context;
import android.os.Handler;

// The selector picks which object get() builds from the shared set of providers.
public final class ProviderSwitch implements Wa.d_2 {
   public final Xa.a_2 analyticsProvider;
   public final Xa.a_2 clientProvider;
   public final Wa.d_2 configProvider;
   public final Xa.a_2 contextProvider;
   public final Xa.a_2 handlerProvider;
   public final Wa.d_2 keyboardProvider;
   public final Xa.a_2 prefsProvider;
   /**
    * Fixed at construction. Values other than 0 and 1, negatives included, select the VibesView
    * branch.
    */
   public final int selector;
   public final Xa.a_2 settingsProvider;
   public final Xa.a_2 searchProvider;

   /**
    * Arguments are stored as given without null checks, so a null provider shows up only when
    * get() reaches it.
    */
   public ProviderSwitch(Wa.d_2 contextProvider, Wa.d_2 searchProvider, Wa.d_2 settingsProvider, Wa.d_2 keyboardProvider, Wa.d_2 analyticsProvider, Wa.d_2 prefsProvider, Wa.d_2 handlerProvider, Wa.d_2 clientProvider, Wa.d_2 configProvider, int selector) {
      this.selector = selector;
      this.contextProvider = contextProvider;
      this.searchProvider = searchProvider;
      this.settingsProvider = settingsProvider;
      this.keyboardProvider = keyboardProvider;
      this.analyticsProvider = analyticsProvider;
      this.prefsProvider = prefsProvider;
      this.handlerProvider = handlerProvider;
      this.clientProvider = clientProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      switch(this.selector) {
      case 0: {
         // The provider object itself is passed on, not its product: contextProvider must be a
         // ServiceFactory, and ThemesPresenter receives that factory.
         ServiceFactory serviceFactory = (ServiceFactory)this.contextProvider;
         BrowserTabsStore tabsStore = (BrowserTabsStore)((DelegateProvider)this.searchProvider).get();
         SchedulerProvider schedulerProvider = (SchedulerProvider)((DelegateProvider)this.settingsProvider).get();
         ErrorPresenter errorPresenter = (ErrorPresenter)((PresenterFactory)this.keyboardProvider).get();
         NetworkObserver networkObserver = (NetworkObserver)((DelegateProvider)this.analyticsProvider).get();
         ItemSources itemSources = (ItemSources)((DelegateProvider)this.prefsProvider).get();
         LifecycleOwner lifecycleOwner = (LifecycleOwner)((LazyProvider)this.handlerProvider).get();
         ViewsHandler viewsHandler = (ViewsHandler)((LazyProvider)this.clientProvider).get();
         // A new EditorHolder is created on every call instead of coming from a provider, so each
         // presenter gets its own.
         EditorHolder editorHolder = new EditorHolder(0, (byte)0);
         return new ThemesPresenter(serviceFactory, tabsStore, schedulerProvider, errorPresenter, networkObserver, itemSources, lifecycleOwner, viewsHandler, editorHolder, (Analytics)((DelegateProvider)this.configProvider).get());
      }
      case 1: {
         Navigator navigator = (Navigator)this.contextProvider.get();
         ViewsHandler viewsHandler = (ViewsHandler)this.searchProvider.get();
         ChatPresenter chatPresenter = (ChatPresenter)((Wa.d_2)this.settingsProvider).get();
         Sc.d_2 defaultDispatcher = Kc.H_2.a;
         // The value read from Pc.o_2.a is the dispatcher argument the controller is built with.
         Lc.c_2 mainDispatcher = Pc.o_2.a;
         com.bumptech.glide.c_2.l(mainDispatcher);
         Editor editor = (Editor)((LazyProvider)this.keyboardProvider).get();
         LinkOpener linkOpener = (LinkOpener)((DelegateProvider)this.analyticsProvider).get();
         KeyboardBackgrounds backgrounds = (KeyboardBackgrounds)((ModuleProvider)this.prefsProvider).get();
         Context context = (Context)this.handlerProvider.get();
         EventTracker eventTracker = (EventTracker)this.clientProvider.get();
         // configProvider must be a LazyProvider here, but the same field is a DelegateProvider in
         // case 0 and a PlaceholdersFactoryProvider in the default case. An instance therefore
         // works only for the selector it was wired for.
         return new ChatKeyboardController(navigator, viewsHandler, chatPresenter, mainDispatcher, editor, linkOpener, backgrounds, context, eventTracker, (LifecycleOwner)((LazyProvider)this.configProvider).get());
      }
      default: {
         // Each provider's get() is called once, in the order the VibesView constructor takes the
         // values; handlerProvider must be a ModuleFactory here but a LazyProvider in case 0.
         Context context = (Context)this.contextProvider.get();
         ViewsHandler viewsHandler = (ViewsHandler)this.searchProvider.get();
         Editor editor = (Editor)this.settingsProvider.get();
         VibesRepository vibesRepository = (VibesRepository)this.keyboardProvider.get();
         StyleSheet styleSheet = (StyleSheet)this.analyticsProvider.get();
         Handler handler = (Handler)this.prefsProvider.get();
         EmptyMarker emptyMarker = (EmptyMarker)((ModuleFactory)this.handlerProvider).get();
         StyleResolver styleResolver = (StyleResolver)((DelegateProvider)this.clientProvider).get();
         PlaceholdersAdapterFactory adapterFactory = (PlaceholdersAdapterFactory)((PlaceholdersFactoryProvider)this.configProvider).get();
         return new VibesView(context, viewsHandler, editor, vibesRepository, styleSheet, handler, emptyMarker, styleResolver, adapterFactory);
      }
      }
   }
}
