/*
 * Builds and holds the app-wide objects, each behind a SwitchingProvider whose id picks what get
 * constructs. The constructor checks its two arguments and stores them, and initialize wires the
 * providers without creating anything. DoubleCheck wrappers build each binding on its first get
 * and hand back that same object afterwards. Bindings reach one another through this component's
 * provider fields: the error presenter, for example, pulls in the toast presenter, which pulls in
 * the main handler. The typed accessors cast those cached values, and androidInjector gives the
 * dispatching injector an entry for MainAppActivity only.
 */
package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;
import app.analytics.Analytics;
import app.analytics.AnalyticsHelper;
import app.analytics.BrowserPackageMapper;
import app.core.OfflineInterceptor;
import app.core.SchedulerProvider;
import app.core.ToastPresenter;
import app.di.AnalyticsConfig;
import app.di.AnalyticsDatadogFactory;
import app.errorhandling.AppContextHolder;
import app.errorhandling.ErrorPresenter;
import app.network.NetworkMonitorImpl;
import app.network.NetworkObserver;
import app.network.TelephonyState;
import app.keyboard.config.KeyboardConfigRepository;
import app.theme2.ThemePreferences;
import app.theme2.ThemeRepository;
import com.jalbedor.connectivity.JalbedorConnectivitySdk;
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;
import com.qualeren.sdk.MochaSdkConfig;
import connectivity.ConnectivityReporter;
import com.squareup.moshi.Moshi;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import app.core.LinkOpener;
import kotlinx.coroutines.Dispatchers;

/**
 * The root component, written as Dagger generates one (fast-init mode): every app-wide binding is
 * a scoped SwitchingProvider, created once per component. The program's start creates it and puts
 * it into ComponentHolder.instance; subcomponents and screens read their providers from it.
 */
public final class BrowserComponentDependencies {
  /**
   * Every binding built in SwitchingProvider.get reads this context.
   */
  public final Context context;
  public final MochaSdkConfig sdkConfig;
  public final BrowserComponentDependencies browserComponentDependencies = this;
  public Provider contextProvider;
  public Provider handlerProvider;
  public Provider schedulersProvider;
  public Provider toastPresenterProvider;
  public Provider errorPresenterProvider;
  public Provider networkObserverProvider;
  public Provider analyticsDatadogFactoryProvider;
  public Provider analyticsProvider;
  public Provider networkMonitorProvider;
  public Provider connectivityReporterProvider;
  public Provider connectivitySdkProvider;
  public Provider offlineInterceptorProvider;
  public Provider themesDatabaseProvider;
  public Provider themeRepositoryProvider;
  public Provider linkOpenerProvider;
  /** The main app's activity injector: builds a MainAppComponent for each MainAppActivity. */
  public Provider mainActivityInjector;

  public BrowserComponentDependencies(Context context, MochaSdkConfig sdkConfig) {
    // Kotlin's null checks throw before any field is assigned, so a null argument never leaves a
    // half-built component.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
    this.context = context;
    this.sdkConfig = sdkConfig;
    // initialize only stores providers and never calls get, so nothing is built during
    // construction.
    initialize();
  }

  private void initialize() {
    // The context already exists, so it is wrapped as a fixed instance rather than a scoped
    // provider.
    this.contextProvider = InstanceFactory.create(context);
    this.handlerProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
    this.schedulersProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
    this.toastPresenterProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
    this.errorPresenterProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
    this.networkObserverProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
    this.analyticsDatadogFactoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
    // The order of assignment does not matter here, because a provider reads the other fields only
    // on its first get, which is after initialize has finished.
    this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
    this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
    this.connectivityReporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
    this.connectivitySdkProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
    this.offlineInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 10));
    this.themesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
    this.themeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 12));
    this.linkOpenerProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
    // This provider has no DoubleCheck, so each get builds a new MainActivityFactory over this
    // component.
    this.mainActivityInjector = new SwitchingProvider(this, 14);
  }

  /** The keyboard themes (the repository of kind 12). */
  public ThemeRepository themeRepository() {
    // The provider is scoped, so every call returns the same repository.
    return (ThemeRepository) themeRepositoryProvider.get();
  }

  /** The suggestion strip's colours (the picked keyboard theme's). */
  public theme.ThemeProvider themeProvider() {
    // Not cached: each call builds a new ThemeProvider.
    return new theme.ThemeProvider(context);
  }

  /** The keys' and previews' colours (the picked keyboard theme's). */
  public theme.ThemeColors themeColors() {
    // Not cached either: each call builds a new ThemeColors.
    return new theme.ThemeColors(context);
  }

  /** Opens links in the in-keyboard browser or an outside one (the LinkOpener of kind 13). */
  public LinkOpener linkOpener() {
    return (LinkOpener) linkOpenerProvider.get();
  }

  public Analytics getAnalytics() {
    return (Analytics) analyticsProvider.get();
  }

  public ErrorPresenter getErrorPresenter() {
    return (ErrorPresenter) errorPresenterProvider.get();
  }

  public SchedulerProvider getSchedulers() {
    return (SchedulerProvider) schedulersProvider.get();
  }

  public NetworkObserver getNetworkObserver() {
    return (NetworkObserver) networkObserverProvider.get();
  }

  /** Creating it starts listening to network changes and reporting them to analytics. */
  public JalbedorConnectivitySdk getConnectivitySdk() {
    return (JalbedorConnectivitySdk) connectivitySdkProvider.get();
  }

  /**
   * The application's injector: one factory per activity, service or fragment class that the graph
   * injects: MainAppActivity (its MainAppComponent injects the main app's screens in turn);
   * ActivationActivity is not in the build yet.
   */
  public DispatchingAndroidInjector<Object> androidInjector() {
    // The string-keyed map is empty, so the injector finds factories only by class.
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The raw cast lets the untyped provider field go in as the map's value type; MainAppActivity
    // is the only key.
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(
        com.calsara.keyboard.features.mainApp.MainAppActivity.class, (Provider) mainActivityInjector);
  }

  public static final class SwitchingProvider implements Factory {
    public final BrowserComponentDependencies component;
    public final int id;

    public SwitchingProvider(BrowserComponentDependencies component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public Object get() {
      BrowserComponentDependencies c = this.component;
      Context context = c.context;
      // Each case builds a new object. Cases 0 to 13 are cached by their DoubleCheck wrappers, so
      // each of those runs at most once per component.
      switch (this.id) {
        case 0:
          return MainHandlerFactory.createMainHandler();
        case 1:
          return new AndroidSchedulerProvider();
        case 2:
          // This reads the scoped handler of kind 0, so the toast presenter and the network
          // observer of kind 4 share one Handler.
          return new ToastPresenter(context, (Handler) c.handlerProvider.get());
        case 3:
          return new ErrorPresenter((ToastPresenter) c.toastPresenterProvider.get(), new AppContextHolder(context));
        case 4:
          return new NetworkObserver(context, (Handler) c.handlerProvider.get());
        case 5:
          return new Analytics(
              context,
              new AnalyticsHelper(context, c.sdkConfig),
              new app.tracking.LogsAnalyticsTracker(),
              new AnalyticsConfig(DoubleCheck.lazy(c.analyticsDatadogFactoryProvider), context),
              new BrowserPackageMapper(context),
              ProcessLifecycleOwner.get());
        case 6:
          return new AnalyticsDatadogFactory();
        case 7:
          // Both system services are fetched once, when the monitor is first built.
          return new NetworkMonitorImpl(
              (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
              new TelephonyState((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)));
        case 8:
          return new ConnectivityReporter((Analytics) c.analyticsProvider.get(), (NetworkMonitorImpl) c.networkMonitorProvider.get());
        case 9:
          // The reporter of kind 8 is built over the same scoped monitor, so the SDK and the
          // reporter watch one NetworkMonitorImpl.
          return new JalbedorConnectivitySdk((NetworkMonitorImpl) c.networkMonitorProvider.get(), (ConnectivityReporter) c.connectivityReporterProvider.get());
        case 10:
          return new OfflineInterceptor((NetworkObserver) c.networkObserverProvider.get());
        case 11:
          // The installed keyboard themes: <noBackupFilesDir>/themes.db, left out of automatic
          // backups; the theme screens read it on the main thread.
          return Room.databaseBuilder(context, ThemesDatabase.class, new File(context.getNoBackupFilesDir(), "themes.db").getPath())
              .allowMainThreadQueries()
              .build();
        case 12: {
          // The keyboard themes: the installed ones from themes.db, the downloadable ones from the
          // SDK; one Moshi reads the theme files and the keyboard config.
          Moshi moshi = new Moshi.Builder().build();
          return new ThemeRepository(
              context,
              moshi,
              new ThemePreferences(context),
              (ThemesDatabase) c.themesDatabaseProvider.get(),
              new KeyboardConfigRepository(context, moshi),
              Dispatchers.getMain(),
              Dispatchers.getIO());
        }
        case 13:
          return new LinkOpener(context);
        case 14:
          // The factory is handed this component so the main app's graph can reach the root's
          // bindings.
          return new app.di.mainapp.MainActivityFactory(c);
        default:
          // Only ids 0 to 14 are wired in initialize; any other id fails here when get is called.
          throw new AssertionError(this.id);
      }
    }
  }
}
