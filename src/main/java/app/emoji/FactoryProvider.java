/*
 * Factory whose get builds one of seven objects, chosen by kind, from up to four stored providers.
 * Kinds 0 to 5 build, in order, the emoji screen binder, the emoji committer, the wallpaper list
 * presenter, a client config holder, a vibe inserter and the vibes screen binder; any other kind
 * builds the analytics object. Each call queries its providers again and returns a new instance.
 * The field names only mark slot positions. What each slot must supply depends on kind, and a
 * mismatch fails with ClassCastException inside get, not at construction.
 */
package app.emoji;

import android.content.Context;

import app.analytics.Analytics;
import app.analytics.AnalyticsHelper;
import app.analytics.BrowserPackageMapper;

import app.coroutines.AppCoroutines;

import app.core.SchedulerProvider;

import app.di.AnalyticsConfig;
import app.di.ModuleProvider;
import app.di.PlayerManagerProvider;

import app.di3.ServiceFactory2;

import app.errorhandling.ErrorPresenter;

import app.keyboard.core.Editor;
import app.keyboard.core.ViewsHandler;

import app.modules.LazyProvider;

import app.network.NetworkObserver;

import app.settings.KeyboardSettings;

import app.theme.picker.PresenterFactory;

import app.tracking.AnalyticsOptions;
import app.tracking.KeyboardAnalytics;

import app.wallpapers.WallpaperListPresenter;

import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;

import keyboard.themes.ProviderSwitch;

import vibes.ui.AppContextHolder;
import vibes.ui.IntentVibesSender;
import vibes.ui.VibeInserter;
import vibes.ui.VibesScreenBinder;
import vibes.ui.VibesView;

public final class FactoryProvider implements Wa.Factory {
    public final int kind;
    public final Xa.Provider firstProvider;
    public final Xa.Provider fourthProvider;
    public final Xa.Provider secondProvider;
    public final Xa.Provider thirdProvider;

    /**
     * Stores the four providers by position along with the caller's kind. The caller must supply
     * providers whose values fit the casts in that kind's branch.
     */
    public FactoryProvider(Wa.Factory provider, Xa.Provider provider2, Wa.Factory provider3, Xa.Provider provider4, int kind) {
        this.kind = kind;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    /**
     * Always sets kind 3. The ServiceFactory2 goes in the third slot because the kind-3 branch
     * reads the context from there, and the two delegates fill the first and second slots.
     */
    public FactoryProvider(ServiceFactory2 serviceFactory2, Wa.c_2 delegateFactory, Wa.c_2 delegateFactory2, Wa.Factory provider) {
        this.kind = 3;
        this.thirdProvider = serviceFactory2;
        this.firstProvider = delegateFactory;
        this.secondProvider = delegateFactory2;
        this.fourthProvider = provider;
    }

    @Override
    public final Object get() {
        // Any kind outside 0 to 5 falls through to the analytics branch, so an unexpected kind
        // still builds something rather than failing here.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.firstProvider.get();
                ViewsHandler viewsHandler = (ViewsHandler) this.secondProvider.get();
                // For this kind the third slot must be a ServiceProvider and the fourth a
                // PlayerManagerProvider.
                EmojiScreenView emojiScreenView = (EmojiScreenView) ((ServiceProvider) this.thirdProvider).get();
                PlayerManager playerManager = (PlayerManager) ((PlayerManagerProvider) this.fourthProvider).get();
                return new EmojiScreenBinder(context, viewsHandler, emojiScreenView, playerManager);
            case 1:
                Kc.u_2 coroutineScope = (Kc.u_2) this.firstProvider.get();
                Editor editor = (Editor) this.secondProvider.get();
                EmojiRepository emojiRepository = (EmojiRepository) this.thirdProvider.get();
                KeyboardAnalytics keyboardAnalytics = (KeyboardAnalytics) this.fourthProvider.get();
                return new EmojiCommitter(coroutineScope, editor, emojiRepository, keyboardAnalytics);
            case 2:
                Context context2 = (Context) this.firstProvider.get();
                NetworkObserver networkObserver = (NetworkObserver) this.secondProvider.get();
                ErrorPresenter errorPresenter = (ErrorPresenter) ((PresenterFactory) this.thirdProvider).get();
                SchedulerProvider schedulerProvider = (SchedulerProvider) this.fourthProvider.get();
                return new WallpaperListPresenter(context2, networkObserver, errorPresenter, schedulerProvider);
            case 3:
                Context context3 = (Context) ((ServiceFactory2) this.thirdProvider).get();
                FrameworkPreferences frameworkPreferences = (FrameworkPreferences) this.firstProvider.get();
                // The second slot supplies a plain String, which becomes the config holder's third
                // constructor argument.
                String value = (String) this.secondProvider.get();
                LocaleTracker localeTracker = (LocaleTracker) ((Wa.Factory) this.fourthProvider).get();
                return new ClientConfigHolder(context3, frameworkPreferences, value, localeTracker);
            case 4:
                Editor editor2 = (Editor) this.firstProvider.get();
                IntentVibesSender intentVibesSender = (IntentVibesSender) ((ModuleProvider) this.secondProvider).get();
                AppContextHolder appContextHolder = (AppContextHolder) ((ModuleProvider) this.thirdProvider).get();
                KeyboardAnalytics keyboardAnalytics2 = (KeyboardAnalytics) ((LazyProvider) this.fourthProvider).get();
                Ya.m_2 lazyValue = AppCoroutines.lazyValue;
                // This value comes from a static call, not from a slot, so kind 4 still needs only
                // four providers for its five arguments.
                Pc.e_2 scope = Kc.A_2.c();
                return new VibeInserter(editor2, intentVibesSender, appContextHolder, keyboardAnalytics2, scope);
            case 5:
                Context context4 = (Context) this.firstProvider.get();
                ViewsHandler viewsHandler2 = (ViewsHandler) this.secondProvider.get();
                VibesView vibesView = (VibesView) ((ProviderSwitch) this.thirdProvider).get();
                // A new FrameworkHelper is built on every get instead of coming from a slot, so
                // each binder gets its own.
                FrameworkHelper frameworkHelper = new FrameworkHelper(6);
                KeyboardSettings keyboardSettings = (KeyboardSettings) ((Wa.Factory) this.fourthProvider).get();
                return new VibesScreenBinder(context4, viewsHandler2, vibesView, frameworkHelper, keyboardSettings);
            default:
                Context context5 = (Context) this.firstProvider.get();
                AnalyticsHelper analyticsHelper = (AnalyticsHelper) ((Wa.Factory) this.secondProvider).get();
                // AnalyticsOptions and TrackingUtils are created directly, so only four of the six
                // constructor arguments come from the slots.
                AnalyticsOptions analyticsOptions = new AnalyticsOptions();
                AnalyticsConfig analyticsConfig = (AnalyticsConfig) ((ModuleProvider) this.thirdProvider).get();
                BrowserPackageMapper browserPackageMapper = (BrowserPackageMapper) ((ModuleProvider) this.fourthProvider).get();
                TrackingUtils trackingUtils = new TrackingUtils(26);
                return new Analytics(context5, analyticsHelper, analyticsOptions, analyticsConfig, browserPackageMapper, trackingUtils);
        }
    }
}
