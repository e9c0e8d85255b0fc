package app.di.mainapp;

import app.core.LinkOpener;
import app.core.ToastPresenter;

import app.di3.BrowserComponentDependencies;

import app.errorhandling.AppContextHolder;
import app.errorhandling.ErrorPresenter;

import app.home.FragmentActions;
import app.home.HomeScreenFragment;

import app.consent.ScreenConfiguration;

import app.pool.OrderedRegistry;

import app.stickers.ScreenNavigator;

import app.sticker.packdetail.StickerPackFragment;
import app.stickers.ui.StickerPacksFragment;
import app.themepicker.ThemePickerFragment;
import app.wallpaper.WallpaperSetDialogFragment;
import app.wallpaper2.WallpaperPreviewFragment;
import app.wallpapers.WallpapersFragment;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemesFragment;
import com.calsara.keyboard.features.mainApp.core.ScreenType;

import app.ui.SwitchDrawables;

import themes.pager.VibesTabsFragment;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import com.calsara.keyboard.CalsaraApplication;
import com.calsara.keyboard.features.mainApp.MainAppActivity;
import com.qualeren.sdk.MochaSdk;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Per-activity component built by MainActivityFactory kind 3. It creates the fragment injector
 * providers and fills the fields of MainAppActivity.
 */
public final class MainAppComponent implements AndroidInjector {
    public final MainAppActivity activity;
    public final BrowserComponentDependencies appComponent;
    public final ProviderSwitch homeFragmentProvider;
    public final ProviderSwitch themesProvider;
    public final ProviderSwitch stickersProvider;
    public final ProviderSwitch settingsProvider;
    public final ProviderSwitch premiumProvider;
    public final ProviderSwitch aboutProvider;
    public final ProviderSwitch searchProvider;
    public final ProviderSwitch emojiSearchProvider;
    public final ProviderSwitch featureProvider;
    public final HomePresenterProvider mainPresenter;
    public final javax.inject.Provider cachedRequest;
    public final MainAppComponent self;

    public MainAppComponent(BrowserComponentDependencies inputEditor, MainAppActivity mainAppActivity) {
        this.appComponent = inputEditor;
        this.self = this;
        // appComponent and self are assigned first because ProviderSwitch.get() reads both. The
        // provider kinds are case numbers in ProviderSwitch, not field meanings; for example
        // themesProvider is 5, which gives the ThemesFragment factory.
        this.homeFragmentProvider = new ProviderSwitch(this, 0);
        this.stickersProvider = new ProviderSwitch(this, 1);
        this.settingsProvider = new ProviderSwitch(this, 2);
        this.premiumProvider = new ProviderSwitch(this, 3);
        this.aboutProvider = new ProviderSwitch(this, 4);
        this.themesProvider = new ProviderSwitch(this, 5);
        this.searchProvider = new ProviderSwitch(this, 6);
        this.emojiSearchProvider = new ProviderSwitch(this, 7);
        this.featureProvider = new ProviderSwitch(this, 8);
        this.activity = mainAppActivity;
        // The error presenter (kept in cachedRequest for FeatureFactory's wallpapers injector) and
        // the home screen's presenter come from the root component's bindings.
        this.cachedRequest = inputEditor.errorPresenterProvider;
        this.mainPresenter = new HomePresenterProvider(inputEditor);
    }

    /**
     * Builds a new ErrorPresenter on each call and takes a Handler from handlerProvider every
     * time.
     */
    public static ErrorPresenter createNotifier(MainAppComponent mainAppComponent) {
        BrowserComponentDependencies inputEditor = mainAppComponent.appComponent;
        return new ErrorPresenter(new ToastPresenter((CalsaraApplication) inputEditor.context, (Handler) inputEditor.handlerProvider.get()), new AppContextHolder((CalsaraApplication) inputEditor.context));
    }

    @Override
    public final void inject(Object obj) {
        MainAppActivity mainAppActivity = (MainAppActivity) obj;
        // buildTabFragments runs twice, so navigator and screens get separate maps with their own
        // FragmentActions instances.
        mainAppActivity.navigator = new ScreenNavigator(buildTabFragments());
        // Tab order is Home, Stickers, Themes; Shop has a fragment entry but is not in this list.
        mainAppActivity.configuration = new ScreenConfiguration(kotlin.collections.ArraysKt.asList(new ScreenType[]{ScreenType.Home, ScreenType.Stickers, ScreenType.Themes}));
        mainAppActivity.androidInjector = buildInjectorMap();
        mainAppActivity.screens = buildTabFragments();
        // Runs only after every activity field above has been assigned.
        // (ActivityInitializer.initialize() here: that class is missing and takes nothing that tells
        // what it set up.)
        // The main app's screens take their members from the injector map below as they attach.
        mainAppActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new ContractFragmentInjector(), true);
        CalsaraApplication calsaraApplication = (CalsaraApplication) this.appComponent.context;
        OrderedRegistry orderedRegistry = MochaSdk.Adverts().getAdClickedListener();
        calsaraApplication.getSharedPreferences("onBoardingFinished", 0);
    }

    /**
     * Ten class-to-provider entries kept in insertion order and exposed read-only. Each key must
     * be the fragment type its provider's factory casts to, or create() throws ClassCastException.
     */
    public final DispatchingAndroidInjector buildInjectorMap() {
        Map mapCreateLinkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(10);
        // The activity entry uses the app component's injector, not one of this component's
        // providers.
        mapCreateLinkedHashMap.put(MainAppActivity.class, this.appComponent.mainActivityInjector);
        mapCreateLinkedHashMap.put(HomeScreenFragment.class, this.homeFragmentProvider);
        mapCreateLinkedHashMap.put(VibesTabsFragment.class, this.stickersProvider);
        mapCreateLinkedHashMap.put(WallpapersFragment.class, this.settingsProvider);
        mapCreateLinkedHashMap.put(WallpaperPreviewFragment.class, this.premiumProvider);
        mapCreateLinkedHashMap.put(WallpaperSetDialogFragment.class, this.aboutProvider);
        mapCreateLinkedHashMap.put(ThemesFragment.class, this.themesProvider);
        mapCreateLinkedHashMap.put(ThemePickerFragment.class, this.searchProvider);
        mapCreateLinkedHashMap.put(StickerPacksFragment.class, this.emojiSearchProvider);
        mapCreateLinkedHashMap.put(StickerPackFragment.class, this.featureProvider);
        Map mapConvertToImmutableMap = mapCreateLinkedHashMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(mapCreateLinkedHashMap);
        Map mapEmptyMap = Collections.EMPTY_MAP;
        return DispatchingAndroidInjector_Factory.newInstance(mapConvertToImmutableMap, mapEmptyMap);
    }

    /**
     * Returns a read-only map in the order Home, Themes, Stickers, Shop. The first three use the
     * activity's support fragment manager with FragmentActions kinds 0, 2 and 1; Shop uses the
     * link opener with kind 3.
     */
    public final Map buildTabFragments() {
        Map<ScreenType, FragmentActions> mapCreateLinkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        ScreenType tabScreen = ScreenType.Home;
        MainAppActivity mainAppActivity = this.activity;
        // activity comes from the constructor; a null here fails immediately instead of inside
        // getSupportFragmentManager.
        Intrinsics.checkNotNullParameter(mainAppActivity, "activity");
        FragmentManager fragmentManagerP = mainAppActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManagerP, "getSupportFragmentManager(...)");
        mapCreateLinkedHashMap.put(tabScreen, new FragmentActions(fragmentManagerP, 0));
        ScreenType tabScreen2 = ScreenType.Themes;
        MainAppActivity mainAppActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(mainAppActivity2, "activity");
        FragmentManager fragmentManagerP2 = mainAppActivity2.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManagerP2, "getSupportFragmentManager(...)");
        mapCreateLinkedHashMap.put(tabScreen2, new FragmentActions(fragmentManagerP2, 2));
        ScreenType tabScreen3 = ScreenType.Stickers;
        MainAppActivity mainAppActivity3 = this.activity;
        Intrinsics.checkNotNullParameter(mainAppActivity3, "activity");
        FragmentManager fragmentManagerP3 = mainAppActivity3.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManagerP3, "getSupportFragmentManager(...)");
        mapCreateLinkedHashMap.put(tabScreen3, new FragmentActions(fragmentManagerP3, 1));
        ScreenType tabScreen4 = ScreenType.Shop;
        BrowserComponentDependencies browserComponentDependencies = SwitchDrawables.styleHolder;
        // styleHolder must be set before inject runs; otherwise this throws, naming
        // "privateInstance", and the throw below is never reached.
        if (browserComponentDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privateInstance");
            throw null;
        }
        LinkOpener linkOpener = browserComponentDependencies.linkOpener();
        dagger.internal.Preconditions.checkNotNullFromComponent(linkOpener);
        mapCreateLinkedHashMap.put(tabScreen4, new FragmentActions(linkOpener, 3));
        Map mapUnmodifiableMap = mapCreateLinkedHashMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(mapCreateLinkedHashMap);
        return mapUnmodifiableMap;
    }
}
