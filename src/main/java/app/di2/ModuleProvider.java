/*
 * Constructs one of thirteen app and SDK objects per get() call, picking the type from providerId
 * and filling its constructor from three child providers. Most cases call get() on the children,
 * but ids 5 to 7 cast some children and read a value off them instead, and id 8 takes its item
 * sources from SourcesHolder rather than a child. The three constructors differ only in which
 * argument lands in which field, so the dependency a field holds depends on the overload the
 * wiring used.
 */
package app.di2;

import android.content.Context;

import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.events.internal.data.EventStore;
import com.qualeren.sdk.events.internal.data.UserIdProvider;
import com.qualeren.sdk.gifs.MochaGifsSdk;
import com.qualeren.sdk.gifs.internal.GifsRepository;
import com.qualeren.sdk.gifs.internal.LocaleHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.vibes.VibeRepository;

import app.analytics.Analytics;
import app.analytics.AnalyticsRepository;
import app.browser.BrowserThemeRepository;
import app.chat2.KeyboardBackgrounds;
import app.core.OfflineInterceptor;
import app.core.SchedulerProvider;
import app.di3.ItemSources;
import app.errorhandling.ErrorPresenter;
import app.keyboard.KeyboardBackground;
import app.keyboard.core.Editor;
import app.keyboard.styles.AbcBarStyles;
import app.keyboard.styles.StyleSheet;
import app.keyboard.theme.BrowserTabsStore;
import app.network.NetworkObserver;
import app.social.filters.FilterAdapterFactory;
import app.social.filters.FilterParams;
import app.social.filters.ThemeStyles;
import app.sources.SourcesHolder;
import app.tabs.BrowserTabsPresenter;
import app.tracking.TrackingClient;
import app.wallpapers.WallpaperViewModel;

public final class ModuleProvider implements Wa.d_2 {
   /**
    * Ids 0 to 11 select a type; any other value builds ThemeStyles.
    */
   public final int providerId;
   /**
    * The same field feeds a different parameter per case, such as the editor for id 0 but the
    * style sheet for id 1.
    */
   public final Xa.a_2 firstProvider;

   public final Wa.d_2 secondProvider;

   public final Xa.a_2 thirdProvider;

   /**
    * Arguments land in the fields in the order listed.
    */
   public ModuleProvider(Wa.d_2 first, Wa.d_2 second, Wa.d_2 third, int providerId) {
      this.providerId = providerId;
      this.firstProvider = first;
      this.secondProvider = second;
      this.thirdProvider = third;
   }

   /**
    * Takes the third child before the second, unlike the overload above.
    */
   public ModuleProvider(Wa.d_2 first, Wa.d_2 third, Wa.d_2 second, int providerId, boolean variant) {
      this.providerId = providerId;
      this.firstProvider = first;
      this.thirdProvider = third;
      this.secondProvider = second;
   }

   /**
    * Takes the third child first, then the first and second.
    */
   public ModuleProvider(Xa.a_2 third, Wa.d_2 first, Wa.d_2 second, int providerId) {
      this.providerId = providerId;
      this.thirdProvider = third;
      this.firstProvider = first;
      this.secondProvider = second;
   }

   @Override
   public final Object get() {
      Object result;
      switch (this.providerId) {
         case 0: {
            // Third child gives the context source, first the editor, second the tracker, matching
            // KeyboardSession's parameter order.
            lb.a_2 keyboardContextProvider = (lb.a_2)this.thirdProvider.get();
            Editor editor = (Editor)this.firstProvider.get();
            InputLengthTracker analytics = (InputLengthTracker)this.secondProvider.get();
            result = new KeyboardSession(keyboardContextProvider, editor, analytics);
            break;
         }
         case 1: {
            // Ids 1, 4 and the default case share this mapping: third child to the tabs store,
            // first to the style sheet, second to the context.
            BrowserTabsStore tabsStore = (BrowserTabsStore)this.thirdProvider.get();
            StyleSheet styleSheet = (StyleSheet)this.firstProvider.get();
            Context context = (Context)this.secondProvider.get();
            result = new BrowserThemeRepository(tabsStore, styleSheet, context);
            break;
         }
         case 2: {
            Analytics analytics = (Analytics)this.firstProvider.get();
            TrackingClient trackingClient = (TrackingClient)this.secondProvider.get();
            ha.H_2 scope = (ha.H_2)this.thirdProvider.get();
            result = new AnalyticsRepository(analytics, trackingClient, scope);
            break;
         }
         case 3: {
            // Mapping differs from ids 1 and 4: here the first child gives the tabs store, the
            // second the style sheet and the third the context.
            BrowserTabsStore tabsStore = (BrowserTabsStore)this.firstProvider.get();
            StyleSheet styleSheet = (StyleSheet)this.secondProvider.get();
            Context context = (Context)this.thirdProvider.get();
            result = new KeyboardBackgrounds(tabsStore, styleSheet, context);
            break;
         }
         case 4: {
            BrowserTabsStore tabsStore = (BrowserTabsStore)this.thirdProvider.get();
            StyleSheet styleSheet = (StyleSheet)this.firstProvider.get();
            Context context = (Context)this.secondProvider.get();
            result = new KeyboardBackground(tabsStore, styleSheet, context);
            break;
         }
         case 5: {
            // The scope comes from a cast of firstProvider, not a get() call, so wiring for id 5
            // must pass an object of that cast type as first.
            ha.H_2 scope = (ha.H_2)((Wa.c_2)this.firstProvider).a;
            ClientConfigHolder configHolder = (ClientConfigHolder)this.thirdProvider.get();
            UserIdProvider userIdProvider = (UserIdProvider)this.secondProvider.get();
            result = new EventStore(scope, configHolder, userIdProvider);
            break;
         }
         case 6: {
            // The config string is read off the first child through the same cast, so id 6 also
            // needs that type as first.
            String configValue = (String)((Wa.c_2)this.firstProvider).a;
            GifsRepository gifsRepository = (GifsRepository)this.thirdProvider.get();
            LocaleHolder localeHolder = (LocaleHolder)this.secondProvider.get();
            result = new MochaGifsSdk(configValue, gifsRepository, localeHolder);
            break;
         }
         case 7: {
            // Two of the three inputs come through casts; only the dispatcher is produced by
            // get().
            DatabaseProvider databaseProvider = (DatabaseProvider)((Wa.c_2)this.thirdProvider).a;
            ha.H_2 scope = (ha.H_2)((Wa.c_2)this.firstProvider).a;
            Kc.u_2 dispatcher = (Kc.u_2)this.secondProvider.get();
            result = new VibeRepository(databaseProvider, scope, dispatcher);
            break;
         }
         case 8: {
            SchedulerProvider schedulerProvider = (SchedulerProvider)this.thirdProvider.get();
            NetworkObserver networkObserver = (NetworkObserver)this.firstProvider.get();
            ErrorPresenter errorPresenter = (ErrorPresenter)this.secondProvider.get();
            // The only input in this class not drawn from the three children.
            ItemSources sources = SourcesHolder.sources();
            result = new WallpaperViewModel(schedulerProvider, networkObserver, errorPresenter, sources);
            break;
         }
         case 9: {
            // Another mapping: first child to the tabs store, third to the context, second to the
            // style sheet.
            BrowserTabsStore tabsStore = (BrowserTabsStore)this.firstProvider.get();
            Context context = (Context)this.thirdProvider.get();
            StyleSheet styleSheet = (StyleSheet)this.secondProvider.get();
            result = new BrowserTabsPresenter(tabsStore, styleSheet, context);
            break;
         }
         case 10: {
            // Third child gives the bar styles, first the theme styles, second the context.
            AbcBarStyles abcBarStyles = (AbcBarStyles)this.thirdProvider.get();
            ThemeStyles themeStyles = (ThemeStyles)this.firstProvider.get();
            Context context = (Context)this.secondProvider.get();
            result = new FilterAdapterFactory(abcBarStyles, themeStyles, context);
            break;
         }
         case 11: {
            // Third child gives the offline interceptor, first the other interceptor, second the
            // SDK config.
            OfflineInterceptor offlineInterceptor = (OfflineInterceptor)this.thirdProvider.get();
            ud.b_2 interceptor = (ud.b_2)this.firstProvider.get();
            MochaSdkConfig config = (MochaSdkConfig)this.secondProvider.get();
            result = new FilterParams(offlineInterceptor, interceptor, config);
            break;
         }
         default: {
            BrowserTabsStore tabsStore = (BrowserTabsStore)this.thirdProvider.get();
            StyleSheet styleSheet = (StyleSheet)this.firstProvider.get();
            Context context = (Context)this.secondProvider.get();
            result = new ThemeStyles(tabsStore, styleSheet, context);
         }
      }

      return result;
   }
}
