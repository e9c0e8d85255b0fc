/*
 * MochaSdk is a single entry point. `start` builds, on the main thread, a chain of dependency
 * graphs out of `InstanceFactory` and `DoubleCheck` providers and stores each one in a
 * `ComponentHolder` field, then fills the lateinit fields below. The order of the blocks matters
 * because later graphs read what earlier ones stored. The database graph must exist before
 * `FrameworkComponent`, since the framework receives the opened database. Every later block reads
 * the framework, and the remove-ads and repository graphs must exist before search and
 * monetisation use them. The public accessors read either those lateinit fields or a
 * `ComponentHolder` provider, and nearly all of them go through `performInitCheck`, which throws
 * until the last step of `start` sets `init`. If any step throws, the exception leaves `start`
 * with `init` still false, even though the `ComponentHolder` fields assigned before that step stay
 * set.
 */
package com.qualeren.sdk

import app.pool.OrderedRegistry as AdClickedListener
import advertsfactory.AdvertsFactory
import aggregates.AggregateFactory
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import android.os.UserManager
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.network.NetworkMonitor
import connectivity.ConnectivityAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bindings.BindingFactory
import bindings.TriBindingFactory
import bindings.TriProviderFactory
import com.jakewharton.threetenabp.AndroidThreeTen
import com.qualeren.sdk.adverts.MochaAdvertsSdk
import com.qualeren.sdk.analytics.MochaAnalyticsSdk
import com.qualeren.sdk.cashback.di.CashbackComponent
import com.qualeren.sdk.cashback.internal.CashbackSdk
import com.qualeren.sdk.cashback.internal.CashbackSdkFactory
import com.qualeren.sdk.clipboard.ClipboardRepository
import com.qualeren.sdk.clipboard.ClipboardRepositoryFactory
import com.qualeren.sdk.clipboard.MochaClipboardSdk
import com.qualeren.sdk.content.MochaContentSdk
import com.qualeren.sdk.content.di.ContentDependencies
import com.qualeren.sdk.di.FeaturesFactory
import com.qualeren.sdk.di.SdkFeatures
import com.qualeren.sdk.emoji.MochaEmojiSdk
import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.di.ServiceProvider as CompositeFactory
import com.qualeren.sdk.events.internal.data.UmpComponent
import com.qualeren.sdk.events.internal.track.TrackingModule
import com.qualeren.sdk.gifs.MochaGifsSdk
import com.qualeren.sdk.gifs.di.GifsModule
import com.qualeren.sdk.gifs.di.GifsServiceProvider as ServiceFactory
import com.qualeren.sdk.gifs.internal.GifsCacheFactory
import com.qualeren.sdk.internal.InternalEnvironment
import com.qualeren.sdk.internal.LocalDateTimeJsonAdapter
import com.qualeren.sdk.internal.SdkCore
import com.qualeren.sdk.internal.TimeTrace
import com.qualeren.sdk.internal.TraceEntry
import com.qualeren.sdk.internal.di.module.InternalModule
import com.qualeren.sdk.internal.di.module.InternalModuleFactory
import com.qualeren.sdk.internal.framework.api.ApiMarker as ApiFactory
import com.qualeren.sdk.internal.framework.api.response.ApiFeatureJsonAdapterFactory
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.api.response.ApiTriggerConditionContextContextAdapter
import com.qualeren.sdk.internal.framework.data.DataModule
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences as LocalStorage
import com.qualeren.sdk.internal.framework.database.DatabaseFactory
import com.qualeren.sdk.internal.framework.database.TypeConverters as DatabaseJson
import com.qualeren.sdk.internal.framework.database.GifsComponent
import com.qualeren.sdk.internal.framework.database.DatabaseProvider as MochaDatabase
import com.qualeren.sdk.internal.framework.database.sql.SqlProviderFactory
import com.qualeren.sdk.internal.framework.di.FrameworkBindingFactory
import com.qualeren.sdk.internal.framework.di.FrameworkComponent
import com.qualeren.sdk.internal.framework.ml.StubHolder as MachineLearningImpl
import com.qualeren.sdk.internal.repository.location.LocationRepository
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import com.qualeren.sdk.ml.MachineLearningSdk
import com.qualeren.sdk.ml.MochaMlSdk
import com.qualeren.sdk.products.MochaProductsSdk
import com.qualeren.sdk.search.SearchWidgetImpressions
import com.qualeren.sdk.search.internal.di.SearchComponent
import com.qualeren.sdk.shop.MochaShopSdk
import com.qualeren.sdk.sync.SyncWork
import com.qualeren.sdk.sync.di.SyncComponent
import com.qualeren.sdk.ump.internal.UmpConsentFactory
import com.qualeren.sdk.user.UserProvider as MochaUser
import com.qualeren.sdk.user.UserProviderImpl as MochaUserImpl
import com.qualeren.sdk.user.UserPreferences as UserRepository
import com.qualeren.sdk.vibes.VibesSdk
import com.squareup.moshi.Moshi
import com.jalbedor.connectivity.JalbedorConnectivitySdk
import com.jalbedor.removeAds.UpgradeSdk
import com.qualeren.sdk.internal.di.ComponentHolder
import components.RepositoryGraph
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import dependencies.DependencyFactory
import dependencies.ModuleMethodFactory
import emojimodule.EmojiModule
import eventsgraph.EventsGraph
import eventsmodule.EventsModule
import graph.ComponentGraph
import java.io.File
import pairs.PairBindingFactory
import app.analytics.Analytics as PrivateAnalytics
import privatecomponent.ComponentRegistry
import privatecomponent.SingleFactory
import privatesdk.PrivateSdk
import provided.ProvidedFactory
import receivers.ActionReceiver
import sdkgraph.SdkGraph
import sdkmodule.SdkModule
import securestorage.SecurePreferences
import simplegraph.SimpleGraph
import singlegraph.SingleGraph
import support.AsyncRunner
import app.core.DebugLogTree
import app.core.LogFacade as MochaLog
import support.PairFactory

/**
 * Use these sdks to access all of the Mocha features from your app
 *
 * Before using any of the features make sure you have called
 *
 * ```java
 * MochaSdk.start(context, config)
 * ```
 *
 * You can check the result code to see if it was successful
 */
@Keep
object MochaSdk {

    /**
     * Returned by `start` when `init` is already true. Nothing is rebuilt, so a second call with a
     * different config or context has no effect.
     */
    @Keep
    const val SDK_ALREADY_INITIALIZED = -1

    /**
     * Returned when `isDeviceLocked` reports true. `init` stays false and no graph has been built
     * yet, so calling `start` again after the user unlocks runs the full sequence.
     */
    @Keep
    const val SDK_INIT_FAILED_DEVICE_LOCKED = -2

    /**
     * Returned only from the last line of `start`, after `init` has been set to true.
     */
    @Keep
    const val SDK_STARTED = 0

    /**
     * Assigned early in `start`, but its `monetisationRepository` and `locationObserver` are
     * filled only after the repository graph exists. The link, logo and location methods read them
     * through this field.
     */
    private lateinit var sdk: SdkCore
    /**
     * Taken from the third slot of the features graph (`ComponentHolder.sdk`). `Vibes()` and
     * `advertResultsLiveData()` both read through it.
     */
    private lateinit var sdkFeatures: SdkFeatures
    /**
     * This and the other lateinit fields here are assigned once, near the end of `start`. Reading
     * one earlier would throw `UninitializedPropertyAccessException`, which the `init` check in
     * front of every accessor prevents.
     */
    private lateinit var configSdk: MochaSdkProperties
    private lateinit var userSdk: MochaUser
    private lateinit var quickLinksSdk: MochaSdkQuickLinks
    private lateinit var keyboardThemesSdk: MochaSdkKeyboardThemes
    private lateinit var bannersSdk: MochaSdkBanners
    private lateinit var shopSdk: MochaShopSdk
    private lateinit var machineLearningSdk: MachineLearningSdk
    /**
     * Built last in `start`, from providers created inline rather than from a `ComponentHolder`
     * graph.
     */
    private lateinit var connectivitySdk : JalbedorConnectivitySdk
    private lateinit var cashbackSdk: CashbackSdk
    private lateinit var searchSdk: MochaSdkSearch

    /**
     * Returns true if sdk has been initialized
     */
    private var init = false

    /**
     * Created with the object and passed, via `FrameworkComponent`, into the sync component as its
     * status LiveData. `syncStatusLiveData()` returns this same object without the init check, so
     * observers can subscribe before `start`. It holds no value until something posts one.
     */
    private val _syncStatusLiveData: MutableLiveData<SyncStatus> = MutableLiveData()

    /**
     * Accessor for the Adverts feature.
     *
     * @return MochaAdvertsSdk object
     */
    @JvmStatic
    fun Adverts(): MochaAdvertsSdk = performInitCheck {
        (ComponentHolder.adverts.fifth as Provider<*>).get() as MochaAdvertsSdk
    }

    /**
     * Accessor to the Analytics feature.
     *
     * @return MochaAnalyticsSdk object
     */
    @JvmStatic
    fun Analytics(): MochaAnalyticsSdk = performInitCheck {
        (ComponentHolder.analyticsComponent.entryPoint as Provider<*>).get() as MochaAnalyticsSdk
    }

    /**
     * Accessor for the Banners feature.
     *
     * @return MochaSdkBanners object
     */
    @JvmStatic
    fun Banners(): MochaSdkBanners = performInitCheck { bannersSdk }

    /**
     * Accessor for the Clipboard feature.
     *
     * @return MochaClipboardSdk object
     */
    @JvmStatic
    fun Clipboard(): MochaClipboardSdk = performInitCheck {
        // A new `MochaClipboardSdk` wrapper is made on every call. The repository inside comes
        // from a `DoubleCheck` provider, so every wrapper shares the one repository created during
        // `start`.
        MochaClipboardSdk((ComponentHolder.clipboardComponent.provider as Provider<*>).get() as ClipboardRepository)
    }

    /**
     * Accessor to the configuration of the SDK.
     *
     * @return MochaSdkProperties object
     */
    @JvmStatic
    fun Config(): MochaSdkProperties = performInitCheck { configSdk }

    /**
     * `contentSource` is a `DoubleCheck` provider whose instance was already created during
     * `start`, so each call returns that cached object.
     */
    @JvmStatic
    fun Content(): MochaContentSdk = performInitCheck { ComponentHolder.content.contentSource.get() as MochaContentSdk }

    /**
     * Accessor for the Emoji feature.
     *
     * @return MochaEmojiSdk
     */
    @JvmStatic
    fun Emoji(): MochaEmojiSdk = performInitCheck { ComponentHolder.emoji.emojiSdk() }

    /**
     * Accessor for the Events feature.
     *
     * @return MochaEventsSdk object
     */
    @JvmStatic
    fun Events(): MochaEventsSdk = performInitCheck {
        (ComponentHolder.eventsComponent.eventsSdk as Provider<*>).get() as MochaEventsSdk
    }

    /**
     * Accessor for the GIF feature.
     *
     * @return MochaGifsSdk object
     */
    @JvmStatic
    fun Gifs(): MochaGifsSdk = performInitCheck {
        (ComponentHolder.gifsComponent.sdk as Provider<*>).get() as MochaGifsSdk
    }

    /**
     * Accessor for the KeyboardThemes feature.
     *
     * @return MochaSdkKeyboardThemes object
     */
    @JvmStatic
    fun KeyboardThemes(): MochaSdkKeyboardThemes = performInitCheck { keyboardThemesSdk }

    /**
     * Delegates to the products component, a `SingleGraph` built in `start` from the framework's
     * search route.
     */
    @JvmStatic
    fun Products(): MochaProductsSdk = performInitCheck { ComponentHolder.productsComponent.productsSdk() }

    /**
     * Accessor for the QuickLinks feature.
     *
     * @return MochaSdkQuickLinks object
     */
    @JvmStatic
    fun QuickLinks(): MochaSdkQuickLinks = performInitCheck { quickLinksSdk }

    /**
     * Accessor for the Search feature.
     *
     * @return MochaSdkSearch object
     */
    @JvmStatic
    fun Search(): MochaSdkSearch = performInitCheck { searchSdk }

    /**
     * Accessor for the Upgrade feature.
     *
     * @return UpgradeSdk object
     */
    @JvmStatic
    fun UpgradeSdk(): UpgradeSdk = performInitCheck {
        (ComponentHolder.removeAdsComponent.fifth as Provider<*>).get() as UpgradeSdk
    }

    /**
     * Accessor for the Vibes feature.
     *
     * @return VibesSdk object
     */
    @JvmStatic
    fun Vibes(): VibesSdk = performInitCheck { sdkFeatures.vibes }

    /**
     * The LiveData comes from `sdkFeatures` and is exposed as `LiveData<*>`, so callers cast the
     * element type themselves.
     */
    @JvmStatic
    fun advertResultsLiveData(): LiveData<*> = performInitCheck { sdkFeatures.advertResultsLiveData }

    /**
     * Creates a cash back link for the given url
     */
    @JvmStatic
    fun createCashBackLink(url: String): String =
        performInitCheck { sdk.monetisationRepository.linkBuilder.buildUrl(url, "https://links.example/link/r/") }

    /**
     * Returns a mocha link based on an original url
     */
    @JvmStatic
    fun createMochaLink(url: String): MochaLink {
        // Unlike the neighbouring methods it skips `performInitCheck`. It only wraps the url, so
        // it works before `start`.
        return MochaLink(url)
    }

    /**
     * Get the logo of a store for a given domain
     *
     * @param domain The url of the store you want the logo for
     * @param dimension The size of the image to return
     * @param quality The quality of the image to return
     *
     * @return A url of the logo
     */
    @JvmStatic
    fun getLogoForDomain(domain: String, dimension: Int = 48, quality: Int = 10): String? =
        performInitCheck { sdk.monetisationRepository.getLogoForDomain(domain, dimension, quality) }

    /**
     * Returns a monetised link for the given domain
     */
    @JvmStatic
    @Throws(MochaSdkException::class)
    fun getMonetisedLinkForDomain(domain: String): String =
        performInitCheck { sdk.monetisationRepository.getMonetisedLinkForDomain(domain) }

    /**
     * Looks up the sync manager from the sync component on every call and returns its current
     * status. Callers who want changes should observe `syncStatusLiveData()` instead.
     */
    @JvmStatic
    fun getSyncStatus(): SyncStatus = performInitCheck { ComponentHolder.sync.syncManager.get().currentStatus() }

    /**
     * Returns a boolean indicating whether the device is currently locked.
     */
    private fun isDeviceLocked(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (context.getSystemService(Context.USER_SERVICE) as UserManager).isUserUnlocked.not()
        } else {
            // `isUserUnlocked` exists only from API 24. Below that the device is treated as
            // unlocked and `start` goes ahead. From API 24, while the user has not unlocked since
            // boot, credential-protected storage such as the app's preferences and files is
            // unavailable.
            false
        }

    /**
     * Asks the location repository stored on `sdk` during `start` to detect and save the current
     * location. Before `start` it throws like the other guarded accessors.
     */
    @JvmStatic
    fun onLocationPermissionChanged() {
        performInitCheck { sdk.locationObserver.detectAndSaveUpdatedLocation() }
    }

    /**
     * Every public method except `createMochaLink` and `syncStatusLiveData` runs its body through
     * here. The lambda is evaluated only after the flag check, and its result is returned
     * unchanged. For example, `Banners()` before `start` throws `MochaSdkException` instead of
     * reading the unassigned `bannersSdk`.
     */
    private fun <T> performInitCheck(unwrapResult: () -> T): T {
        // Only the flag is checked. It is set at the end of start, after the fields it guards
        // have been assigned.
        if (!init) throw MochaSdkException("Mocha Sdk has not been initialised")

        return unwrapResult()
    }

    /**
     * Returns the same LiveData instance that was handed to the framework and sync components, so
     * values posted there reach observers registered here.
     */
    @JvmStatic
    fun syncStatusLiveData(): LiveData<SyncStatus> = _syncStatusLiveData

    fun Cashback(): CashbackSdk = performInitCheck { cashbackSdk }

    fun Shop(): MochaShopSdk = performInitCheck { shopSdk }

    fun getConnectivitySdk(): JalbedorConnectivitySdk = performInitCheck { connectivitySdk }

    fun getMachineLearning(): MachineLearningSdk = performInitCheck { machineLearningSdk }

    /**
     * Fetched from the search component on each call; the component itself was built in `start`.
     */
    fun getMochaSearchWidgetImpressions(): SearchWidgetImpressions =
        performInitCheck { ComponentHolder.searchComponent.widgetImpressions() }

    fun getUser(): MochaUser = performInitCheck { userSdk }

    /**
     * Forwards the id, which may be null, to the user object whose store `start` wired up. `start`
     * separately writes `config.clientUserId` under the `user-id` preference key.
     */
    fun setUserId(userId: String?) {
        performInitCheck { userSdk.setUserId(userId) }
    }

    /**
     * call this before accessing any sdk functions, make sure this is called on the main thread
     * else it will throw an error
     */
    @JvmStatic
    @JvmOverloads
    fun start(
        context: Context,
        config: MochaSdkConfig,
        /**
         * Events that should not be tracked
         */
        optOutOfEvents: Set<MochaEventType>? = null
    ): Int {

        // Check if we are on the main thread. Throw an Exception if not.
        if (Looper.myLooper() != Looper.getMainLooper()) throw MochaSdkException("Initialize must be called on main thread")

        // Return early if already initialized.
        if (init) return SDK_ALREADY_INITIALIZED

        // Opens the `init` trace with the current depth and start time. The depth is then raised,
        // so any trace entry recorded while `start` runs gets a deeper level and is indented
        // further in the log at the end.
        TimeTrace.traces["init"] = TraceEntry(TimeTrace.depth, System.currentTimeMillis())
        TimeTrace.depth++

        // Check if device is locked.
        if (isDeviceLocked(context)) {
            MochaLog.error("SDK cannot be started because device is locked")
            // Restores the depth raised above so the counter stays balanced on this early return.
            // `init` remains false, so `start` can be retried.
            TimeTrace.depth--
            return SDK_INIT_FAILED_DEVICE_LOCKED
        }

        MochaLog.debug("Initialize Mocha SDK")

        // The core is stored before the graphs exist. The guarded accessors cannot observe it
        // half-built, because `init` only flips at the very end.
        val sdkCore = SdkCore(config)
        sdk = sdkCore

        // Most graphs below take the application context, because they are cached for the life of
        // the process and should not hold on to the caller's Activity.
        val applicationContext = context.applicationContext

        // Initialises the ThreeTen time-zone data before any date-time type is parsed, for example
        // by `LocalDateTimeJsonAdapter` when stored JSON is read.
        AndroidThreeTen.init(applicationContext)

        // One Moshi instance is shared by local storage, the database type converters, the
        // framework and the search component. Moshi consults the added adapters in order, before
        // its built-in ones.
        val moshi = Moshi.Builder()
            .add(ApiFeatureJsonAdapterFactory)
            .add(LocalDateTimeJsonAdapter())
            .add(ApiTriggerConditionContextContextAdapter())
            .add(ApiImplementationConfigAdapter())
            .build()

        // Fall back to plain preferences when the encrypted ones cannot be opened.
        val preferences: SharedPreferences? = try {
            // Any exception from the encrypted open selects the plain file instead. Mode 0 is
            // `Context.MODE_PRIVATE`.
            SecurePreferences.open(applicationContext)
        } catch (e: Exception) {
            applicationContext.getSharedPreferences("mocha_preferences_unencrypted", 0)
        }
        // `LocalStorage` wraps whichever store the branch above produced, so stored settings live
        // in either the encrypted or the plain file.
        val localStorage = LocalStorage(moshi, preferences!!)
        // Set before the database is created and opened further down, so the type converters
        // already have Moshi when rows are first read.
        DatabaseJson.defaultInstance = moshi

        // Create database.
        val noBackupFilesDir = applicationContext.noBackupFilesDir
        // The file sits in `noBackupFilesDir`, which Android excludes from automatic backups,
        // under the fixed name `mocha.db`.
        val path = File(noBackupFilesDir, "mocha.db").path
        // `ComponentGraph` exposes five numbered slots plus an `entryPoint`. Here they hold the
        // context, storage, schema, migrations and helper providers, and `entryPoint` yields the
        // database.
        val databaseGraph = ComponentGraph()
        val databaseContextFactory = InstanceFactory.create(applicationContext)
        databaseGraph.first = databaseContextFactory
        val databaseStorageFactory = InstanceFactory.create(localStorage)
        databaseGraph.second = databaseStorageFactory
        // `DoubleCheck.provider` builds its value on the first `get` and returns that same
        // instance afterwards. `InstanceFactory` always returns the instance it was created with.
        val schemaProvider = DoubleCheck.provider(SqlProviderFactory.SCHEMA)
        databaseGraph.third = schemaProvider
        val migrationsProvider = DoubleCheck.provider(SqlProviderFactory.MIGRATIONS)
        databaseGraph.fourth = migrationsProvider
        val databaseHelperProvider = DoubleCheck.provider(BindingFactory(databaseContextFactory, 7))
        databaseGraph.fifth = databaseHelperProvider
        val pathFactory = InstanceFactory.create(path)
        // `DatabaseFactory` receives every dependency built above plus the file path, and a
        // nullable factory that always supplies null.
        val databaseProvider = DoubleCheck.provider(
            DatabaseFactory(
                databaseContextFactory,
                databaseStorageFactory,
                schemaProvider,
                migrationsProvider,
                databaseHelperProvider,
                pathFactory,
                InstanceFactory.createNullable(null)
            )
        )
        databaseGraph.entryPoint = DoubleCheck.provider(ProvidedFactory(databaseProvider, 7))
        // Stored before the framework block, which reads `ComponentHolder.database.entryPoint` to
        // fetch the database instance.
        ComponentHolder.database = databaseGraph

        // Create framework.
        val sdkConfig = sdkCore.config
        val campaignId = sdkConfig.campaignId
        val testVariant = sdkConfig.testVariant
        val apiFactory = ApiFactory()
        // Because the entry point is a `DoubleCheck`, this is the single database object later
        // passed to the framework, sync, features and ML setup.
        val database = (ComponentHolder.database.entryPoint as Provider<*>).get() as MochaDatabase
        // Opened here: a new mocha.db's create callback clears the stored settings, so it runs
        // before the start writes them.
        database.lazyDatabase.value.openHelper.writableDatabase
        val trackingModule = TrackingModule(1)
        // The registry component is shared with the connectivity setup near the end, which reads
        // its analytics.
        val registryComponent = ComponentRegistry.component
        // Every later block reads shared pieces from this component: config loader, storage,
        // Moshi, API, database, routes and repositories. It must therefore be assigned before any
        // of them. The sync LiveData enters the graphs here.
        ComponentHolder.framework = FrameworkComponent(
            trackingModule,
            registryComponent,
            localStorage,
            moshi,
            campaignId,
            testVariant,
            apiFactory,
            database,
            _syncStatusLiveData
        )

        // Create adverts.
        val userId = (PrivateSdk.privateInstance.analytics() as PrivateAnalytics).getProperty("user_id") ?: ""
        // The user id above comes from the `user_id` property of the private analytics, or an
        // empty string when that is absent. The click listener is fetched once and becomes the
        // first slot of the adverts graph.
        val adClickedListener = (PrivateSdk.privateInstance.adClickedListener as Provider<*>).get() as AdClickedListener
        val advertsFramework = ComponentHolder.framework
        val advertsCampaignId = advertsFramework.campaignId
        val advertsConfigLoader = advertsFramework.clientConfigLoader()
        val advertsGraph = SdkGraph()
        advertsGraph.first = adClickedListener
        val advertsContextFactory = InstanceFactory.create(applicationContext)
        advertsGraph.second = advertsContextFactory
        val advertsCampaignFactory = InstanceFactory.create(advertsCampaignId)
        advertsGraph.third = advertsCampaignFactory
        val advertsConfigFactory = InstanceFactory.create(advertsConfigLoader)
        advertsGraph.fourth = advertsConfigFactory
        // The user id factory is not kept in a graph slot; it reaches the adverts SDK only through
        // `AdvertsFactory`.
        val userIdFactory = InstanceFactory.create(userId)
        val advertsContextBinding = DependencyFactory(advertsContextFactory, 8)
        val advertsSdkProvider = DoubleCheck.provider(
            AdvertsFactory(
                advertsContextFactory,
                advertsCampaignFactory,
                advertsConfigFactory,
                userIdFactory,
                advertsContextBinding,
                4
            )
        )
        advertsGraph.fifth = advertsSdkProvider
        // `Adverts()` reads the fifth slot of this graph, which is the cached provider created
        // above.
        ComponentHolder.adverts = advertsGraph
        // Calling `get` here creates the adverts SDK during `start`, and `DoubleCheck` caches it.
        // Construction errors therefore surface from `start`, and `Adverts()` later returns this
        // same instance.
        advertsSdkProvider.get() as MochaAdvertsSdk

        // Create events.
        val eventsFramework = ComponentHolder.framework
        // The framework values are resolved now with `get`, so the events graph holds concrete
        // instances rather than the framework's providers.
        val eventsContext = eventsFramework.contextFactory.get()
        val eventsMoshi = eventsFramework.moshi
        val eventsApi = eventsFramework.api
        val eventsStorage = eventsFramework.storage
        val eventsConfigLoader = eventsFramework.clientConfigLoader()
        val eventsWorkScheduler = eventsFramework.workScheduler.get()
        val eventsClientKey = eventsFramework.clientKey.get()
        val eventsModule = EventsModule()
        val eventsGraph = EventsGraph()
        eventsGraph.workScheduler = eventsWorkScheduler
        eventsGraph.moshi = eventsMoshi
        val eventsContextFactory = InstanceFactory.create(eventsContext)
        eventsGraph.contextFactory = eventsContextFactory
        val eventsStorageFactory = InstanceFactory.create(eventsStorage)
        eventsGraph.storageFactory = eventsStorageFactory
        val eventsConfigFactory = InstanceFactory.create(eventsConfigLoader)
        eventsGraph.configLoaderFactory = eventsConfigFactory
        // The events database source is built from `EventsModule` and the context, then wrapped
        // once more. Both layers are cached, so one events database serves the SDK.
        val eventsDatabaseSource = DoubleCheck.provider(DependencyFactory(eventsModule, eventsContextFactory))
        val eventsDatabase = DoubleCheck.provider(ProvidedFactory(eventsDatabaseSource, 6))
        eventsGraph.eventsDatabase = eventsDatabase
        val eventsMoshiFactory = InstanceFactory.create(eventsMoshi)
        eventsGraph.moshiFactory = eventsMoshiFactory
        val eventsStorageBinding = DependencyFactory(eventsStorageFactory, 10)
        val eventSender = DoubleCheck.provider(
            TriBindingFactory(eventsMoshiFactory, eventsConfigFactory, eventsStorageBinding, 5, false)
        )
        eventsGraph.eventSender = eventSender
        val eventsWorkSchedulerFactory = InstanceFactory.create(eventsWorkScheduler)
        val eventsSdkProvider = DoubleCheck.provider(
            AggregateFactory(
                eventsContextFactory,
                eventsStorageFactory,
                eventsConfigFactory,
                eventsDatabase,
                eventSender,
                eventsWorkSchedulerFactory,
                2
            )
        )
        eventsGraph.eventsSdk = eventsSdkProvider
        val eventsApiFactory = InstanceFactory.create(eventsApi)
        eventsGraph.apiFactory = eventsApiFactory
        val eventsClientKeyFactory = InstanceFactory.create(eventsClientKey)
        eventsGraph.eventsApi = DoubleCheck.provider(
            CompositeFactory(eventsModule, eventsApiFactory, eventsMoshiFactory, eventsClientKeyFactory, 0)
        )
        // Stored before the SDK instance is pulled below, so `Events()` and the stored graph share
        // the cached provider.
        ComponentHolder.eventsComponent = eventsGraph
        val eventsSdk = eventsSdkProvider.get() as MochaEventsSdk
        // A null set skips the opt-out call, but an empty set is still passed on. Opt-outs are
        // applied before `initialise` is handed to `AsyncRunner`.
        if (optOutOfEvents != null) {
            eventsSdk.optOutOfTrackingEvents(optOutOfEvents)
        }
        AsyncRunner.launch({ eventsSdk.initialise() }, null)

        // Create GIFs.
        val gifsFramework = ComponentHolder.framework
        val gifsMoshi = gifsFramework.moshi
        val gifsClientKey = gifsFramework.clientKey.get()
        // The gifs API is built from the module, the shared Moshi and the client key. Because
        // `gifsClientKeyFactory` is both a graph slot and an SDK dependency, both see the same
        // key.
        val gifsModule = GifsModule(0)
        val gifsGraph = GifsComponent()
        val gifsClientKeyFactory = InstanceFactory.create(gifsClientKey)
        gifsGraph.clientKey = gifsClientKeyFactory
        val gifsMoshiFactory = InstanceFactory.create(gifsMoshi)
        val gifsApi = DoubleCheck.provider(ServiceFactory(gifsModule, gifsMoshiFactory, gifsClientKeyFactory))
        gifsGraph.api = gifsApi
        val gifsCache = DoubleCheck.provider(GifsCacheFactory)
        val gifsSdkProvider = DoubleCheck.provider(
            TriBindingFactory(gifsClientKeyFactory, gifsApi, gifsCache, 6, false)
        )
        gifsGraph.sdk = gifsSdkProvider
        ComponentHolder.gifsComponent = gifsGraph
        // Forces the cached GIF SDK to be created during `start`. `Gifs()` returns this same
        // instance.
        gifsSdkProvider.get() as MochaGifsSdk

        // Create Clipboard.
        val clipboardGraph = SingleGraph()
        // The clipboard repository provider is cached, so every `Clipboard()` call wraps the same
        // repository.
        val clipboardRepositoryProvider = DoubleCheck.provider(ClipboardRepositoryFactory)
        clipboardGraph.provider = clipboardRepositoryProvider
        ComponentHolder.clipboardComponent = clipboardGraph
        val clipboardRepository = clipboardRepositoryProvider.get() as ClipboardRepository
        MochaClipboardSdk(clipboardRepository)

        // Create Emoji.
        val emojiModule = EmojiModule(29)
        // The emoji graph's first slot holds the application context itself rather than a factory.
        // Its fifth slot is a cached provider built from the module binding and the emoji
        // repository.
        val emojiGraph = SdkGraph()
        emojiGraph.first = applicationContext
        val emojiModuleBinding = SingleFactory(emojiModule, 8)
        emojiGraph.second = emojiModuleBinding
        val emojiContextFactory = InstanceFactory.create(applicationContext)
        val emojiSource = DoubleCheck.provider(PairBindingFactory(emojiModuleBinding, emojiContextFactory, 3))
        emojiGraph.third = emojiSource
        val emojiSourceBinding = ProvidedFactory(emojiModule, emojiSource, 4)
        val emojiRepository = DoubleCheck.provider(SingleFactory(emojiSourceBinding, 7))
        emojiGraph.fourth = emojiRepository
        val emojiRepositoryBinding = ProvidedFactory(emojiModule, emojiRepository, 5)
        emojiGraph.fifth = DoubleCheck.provider(PairBindingFactory(emojiModuleBinding, emojiRepositoryBinding, 4))
        ComponentHolder.emoji = emojiGraph
        // `initialize` runs once here, during `start`. Callers of `Emoji()` receive an already
        // initialised SDK.
        emojiGraph.emojiSdk().initialize()
        ComponentHolder.emoji.emojiSdk()

        // Create Sync.
        val syncFramework = ComponentHolder.framework
        // Like the events block, this resolves framework providers eagerly and passes the
        // instances into `SyncComponent`.
        val syncContext = syncFramework.contextFactory.get()
        val syncMoshi = syncFramework.moshi
        val syncDatabase = syncFramework.database
        val syncConfigLoader = syncFramework.clientConfigLoader()
        val syncLocaleDetector = syncFramework.localeDetector.get()
        val syncStorage = syncFramework.storage
        val syncApi = syncFramework.api
        val syncWorkScheduler = syncFramework.workScheduler.get()
        val syncContentRepository = syncFramework.contentRepository.get()
        val syncClientKey = syncFramework.clientKey.get()
        val syncSubject = syncFramework.syncSubject.get()
        val syncTestVariant = syncFramework.testVariant
        val syncStatusData = syncFramework.syncStatusLiveData
        val dataModule = DataModule(2)
        // The status LiveData given here is `_syncStatusLiveData`, so statuses this component
        // posts are what `syncStatusLiveData()` observers receive.
        ComponentHolder.sync = SyncComponent(
            dataModule,
            syncContext,
            syncMoshi,
            syncDatabase,
            syncConfigLoader,
            syncLocaleDetector,
            syncStorage,
            syncApi,
            syncWorkScheduler,
            syncContentRepository,
            syncClientKey,
            syncSubject,
            syncTestVariant,
            syncStatusData
        )

        // Create remove ads.
        val removeAdsAnalytics = PrivateSdk.privateInstance.analytics()
        // The remove-ads graph holds the config loader, the private analytics and the SDK config
        // in its first three slots. `UpgradeSdk()` later reads the cached provider in its fifth
        // slot.
        val removeAdsConfigLoader = ComponentHolder.requireFramework().clientConfigLoader()
        val removeAdsGraph = ComponentGraph()
        removeAdsGraph.first = removeAdsConfigLoader
        removeAdsGraph.second = removeAdsAnalytics
        removeAdsGraph.third = sdkConfig
        val removeAdsContextFactory = InstanceFactory.create(applicationContext)
        removeAdsGraph.fourth = removeAdsContextFactory
        removeAdsGraph.fifth = DoubleCheck.provider(BindingFactory(removeAdsContextFactory, 12))
        removeAdsGraph.entryPoint = DoubleCheck.provider(DependencyFactory(removeAdsContextFactory, 2))
        // Stored before the search block, which calls `removeAdsManager()` on this component.
        ComponentHolder.removeAdsComponent = removeAdsGraph

        // Create repositories.
        val environment = InternalEnvironment()
        // Each repository in this graph is a `DoubleCheck` provider, so one instance per process
        // is created on first use.
        val repositoryModule = InternalModule(0)
        val repositoryGraph = RepositoryGraph(0)
        repositoryGraph.quickLinksRepository = DoubleCheck.provider(InternalModuleFactory(repositoryModule, 0))
        repositoryGraph.bannersRepository = DoubleCheck.provider(InternalModuleFactory(repositoryModule, 1))
        // Later, at the end of the graph setup, the monetisation and location repositories are
        // pulled into `sdkCore`. The quick links repository is pulled by the search block.
        repositoryGraph.monetisationRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 29))
        repositoryGraph.locationRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 28))
        repositoryGraph.keyboardThemeRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 26))
        val environmentFactory = InstanceFactory.create(environment)
        repositoryGraph.linkRepository = DoubleCheck.provider(BindingFactory(repositoryModule, environmentFactory, 5))
        repositoryGraph.cartRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 24))
        repositoryGraph.storeRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 25))
        repositoryGraph.offersRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 27))
        repositoryGraph.brandRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 23))
        val repositoryContextFactory = InstanceFactory.create(applicationContext)
        repositoryGraph.appRepository = DoubleCheck.provider(BindingFactory(repositoryModule, repositoryContextFactory, 6))
        repositoryGraph.categoryRepository = DoubleCheck.provider(ModuleMethodFactory(repositoryModule, 22))
        repositoryGraph.qaRepository = DoubleCheck.provider(DependencyFactory(repositoryContextFactory, 6))
        // Stored before search and monetisation, both of which read `ComponentHolder.repository`.
        ComponentHolder.repository = repositoryGraph

        // Create search.
        val searchConfigLoader = ComponentHolder.requireFramework().clientConfigLoader()
        // Search shares the Moshi built at the top of `start`, the cached quick links repository
        // and the remove-ads manager.
        val searchModule = InternalModule(2)
        val searchStorage = ComponentHolder.requireFramework().storage
        val quickLinksRepository =
            (ComponentHolder.repository.quickLinksRepository as Provider<*>).get() as QuickLinksRepository
        val searchClient = ComponentHolder.requireFramework().client.get()
        val searchPrivateInstance = PrivateSdk.privateInstance
        val removeAdsManager = ComponentHolder.removeAdsComponent.removeAdsManager()
        ComponentHolder.searchComponent = SearchComponent(
            searchModule,
            searchPrivateInstance,
            searchConfigLoader,
            searchStorage,
            moshi,
            searchClient,
            quickLinksRepository,
            removeAdsManager
        )

        // Create advert tracking.
        val trackingSdkModule = SdkModule(12)
        // Advert tracking fetches its analytics and click listener from the private SDK again,
        // rather than reusing the values read in the adverts block.
        val trackingAnalytics = PrivateSdk.privateInstance.analytics()
        val trackingListener = (PrivateSdk.privateInstance.adClickedListener as Provider<*>).get() as AdClickedListener
        ComponentHolder.advertTrackingComponent = SimpleGraph(trackingSdkModule, trackingAnalytics, trackingListener, 8)

        ComponentHolder.requireFramework().machineLearning.get() as MachineLearningImpl
        // Next-word prediction (Suggest) runs through the ML SDK, started over the SDK's database.
        MochaMlSdk.initialize(context, database, { eventsSdk.trackError(it) })

        // Create consent handling.
        val umpGraph = UmpComponent()
        // The consent information provider feeds the form, status and request providers. The
        // consent manager is then built from form, status and request, so all of them share one
        // consent information object.
        val consentInformation = DoubleCheck.provider(UmpConsentFactory)
        umpGraph.consentInformation = consentInformation
        val consentForm = DoubleCheck.provider(ProvidedFactory(consentInformation, 9))
        umpGraph.consentForm = consentForm
        val consentStatus = DoubleCheck.provider(DependencyFactory(consentInformation, 17))
        umpGraph.consentStatus = consentStatus
        val consentRequest = DoubleCheck.provider(DependencyFactory(consentInformation, 16))
        umpGraph.consentManager = DoubleCheck.provider(TriProviderFactory(consentForm, consentStatus, consentRequest, 6))
        ComponentHolder.ump = umpGraph

        // Create Monetisation.
        val repositories = ComponentHolder.repository
        // Once these two fields are set, `createCashBackLink`, `getLogoForDomain`,
        // `getMonetisedLinkForDomain` and `onLocationPermissionChanged` have what they read.
        sdkCore.monetisationRepository =
            (repositories.monetisationRepository as Provider<*>).get() as MonetisationRepository
        sdkCore.locationObserver = (repositories.locationRepository as Provider<*>).get() as LocationRepository

        // Post the sync status of a previous sync and schedule the next one.
        val syncManager = ComponentHolder.sync.syncManager.get()
        // The sync manager comes from the sync component assigned earlier in `start`.
        val syncManagerStorage = syncManager.storage
        // When nothing is stored under `client_config-sync`, `getSyncPreference` returns null and
        // no status is posted. `SyncWork` is enqueued in both cases.
        if (syncManagerStorage.getSyncPreference("client_config-sync") != null) {
            MochaLog.debug("** Performing postUpdateSyncStatus  **")
            val statusUpdater = syncManager.statusUpdater
            AsyncRunner.launch({ statusUpdater.postUpdateSyncStatus() }, null)
        }
        SyncWork.enqueue(syncManager.workScheduler, 2)

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver from
        // API 33; the overload taking flags exists from API 26 only. It is registered on
        // the application context, so it stays active for the life of the process. The init check
        // at the top of start limits this to one registration.
        val nightModeFilter = IntentFilter("com.qualeren.sdk.search.UI_MODE_NIGHT")
        if (Build.VERSION.SDK_INT >= 26) {
            applicationContext.registerReceiver(ActionReceiver(5), nightModeFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            applicationContext.registerReceiver(ActionReceiver(5), nightModeFilter)
        }

        // Create sdk features.
        val localeDetector = ComponentHolder.requireFramework().localeDetector.get()
        val featuresFramework = ComponentHolder.framework
        val featuresContext = featuresFramework.contextFactory.get()
        val featuresDatabase = featuresFramework.database
        val featuresMoshi = featuresFramework.moshi
        featuresFramework.clientConfigLoader()
        val featuresSdkModule = SdkModule(28)
        val featuresGraph = ComponentGraph()
        val featuresDatabaseFactory = InstanceFactory.create(featuresDatabase)
        featuresGraph.first = featuresDatabaseFactory
        val featuresMoshiFactory = InstanceFactory.create(featuresMoshi)
        featuresGraph.second = featuresMoshiFactory
        val featuresSource = DoubleCheck.provider(FeaturesFactory)
        val featuresBinding = DoubleCheck.provider(
            TriBindingFactory(featuresDatabaseFactory, featuresMoshiFactory, featuresSource, 7)
        )
        // The third slot yields the `SdkFeatures` read near the end of `start`. `entryPoint`
        // yields the `UserRepository` used for the user object.
        featuresGraph.third = DoubleCheck.provider(ProvidedFactory(featuresBinding, 3))
        val featuresContextFactory = InstanceFactory.create(featuresContext)
        featuresGraph.fourth = featuresContextFactory
        val featuresModuleBinding = ModuleMethodFactory(featuresSdkModule, 20)
        featuresGraph.fifth = featuresModuleBinding
        val localeDetectorFactory = InstanceFactory.create(localeDetector)
        featuresGraph.entryPoint = DoubleCheck.provider(
            CompositeFactory(featuresContextFactory, featuresModuleBinding, localeDetectorFactory, 3)
        )
        // Stored under `ComponentHolder.sdk`, which the `sdkFeatures` and user setup below both
        // read.
        ComponentHolder.sdk = featuresGraph

        // Create Analytics.
        val analyticsFramework = ComponentHolder.framework
        // The six route instances are resolved from the framework now, then wrapped in
        // `InstanceFactory` slots. `entryPoint` aggregates all six into the analytics SDK.
        val linkRoute = analyticsFramework.linkRoute.get()
        val dealsRoute = analyticsFramework.dealsRoute.get()
        val searchRoute = analyticsFramework.searchRoute.get()
        val productRoute = analyticsFramework.productRoute.get()
        val storeRoute = analyticsFramework.storeRoute.get()
        val brandRoute = analyticsFramework.brandRoute.get()
        val analyticsGraph = ComponentGraph()
        val linkRouteFactory = InstanceFactory.create(linkRoute)
        analyticsGraph.first = linkRouteFactory
        val dealsRouteFactory = InstanceFactory.create(dealsRoute)
        analyticsGraph.second = dealsRouteFactory
        val searchRouteFactory = InstanceFactory.create(searchRoute)
        analyticsGraph.third = searchRouteFactory
        val productRouteFactory = InstanceFactory.create(productRoute)
        analyticsGraph.fourth = productRouteFactory
        val storeRouteFactory = InstanceFactory.create(storeRoute)
        analyticsGraph.fifth = storeRouteFactory
        val brandRouteFactory = InstanceFactory.create(brandRoute)
        analyticsGraph.entryPoint = DoubleCheck.provider(
            AggregateFactory(
                linkRouteFactory,
                dealsRouteFactory,
                searchRouteFactory,
                productRouteFactory,
                storeRouteFactory,
                brandRouteFactory,
                1
            )
        )
        // `Analytics()` reads `entryPoint`. The next line creates the cached instance during
        // `start`.
        ComponentHolder.analyticsComponent = analyticsGraph
        (ComponentHolder.analyticsComponent.entryPoint as Provider<*>).get() as MochaAnalyticsSdk

        // Create Content.
        val contentRepository = ComponentHolder.framework.contentRepository.get()
        // The content SDK is built from the framework's content repository and cached, and
        // `Content()` returns it.
        val contentGraph = ContentDependencies()
        val contentRepositoryFactory = InstanceFactory.create(contentRepository)
        contentGraph.contentSource = DoubleCheck.provider(BindingFactory(contentRepositoryFactory, 4))
        ComponentHolder.content = contentGraph
        ComponentHolder.content.contentSource.get() as MochaContentSdk

        // Create Products.
        val productsRoute = ComponentHolder.framework.searchRoute.get()
        // Products receives the framework's search route directly, not a provider.
        ComponentHolder.productsComponent = SingleGraph(productsRoute)

        // Create Shop.
        val shopFramework = ComponentHolder.framework
        val shopStorage = shopFramework.storage
        shopFramework.cartRepository.get()
        val shopRoute = shopFramework.searchRoute.get()
        // The shop graph keeps the storage factory and a cached SDK provider built from storage
        // and the search route. `shopSdk` is read from that provider a few lines below.
        val shopGraph = SimpleGraph(20, false)
        val shopStorageFactory = InstanceFactory.create(shopStorage)
        shopGraph.storageFactory = shopStorageFactory
        val shopRouteFactory = InstanceFactory.create(shopRoute)
        shopGraph.sdkProvider = DoubleCheck.provider(ServiceFactory(shopStorageFactory, shopRouteFactory))
        ComponentHolder.shopComponent = shopGraph

        // Create Cashback.
        val cashbackFramework = ComponentHolder.framework
        cashbackFramework.cartRepository.get()
        cashbackFramework.searchRoute.get()
        val cashbackGraph = CashbackComponent(0)
        // `Cashback()` returns the instance taken from this cached provider during `start`.
        cashbackGraph.sdk = DoubleCheck.provider(CashbackSdkFactory)
        ComponentHolder.cashbackComponent = cashbackGraph

        // Create config
        configSdk = MochaSdkProperties.create()

        // Create keyboard themes.
        keyboardThemesSdk = MochaSdkKeyboardThemes.create()

        // Create banners.
        bannersSdk = MochaSdkBanners.create()

        // Create quick links.
        quickLinksSdk = MochaSdkQuickLinks.create()

        // Init shop
        shopSdk = (ComponentHolder.shopComponent.sdkProvider as Provider<*>).get() as MochaShopSdk

        // Init cashback
        cashbackSdk = (ComponentHolder.cashbackComponent.sdk as Provider<*>).get() as CashbackSdk

        // SdkSearch.
        searchSdk = MochaSdkSearch.create()

        // Read after the features graph was stored. `Vibes()` and `advertResultsLiveData()` depend
        // on it.
        sdkFeatures = (ComponentHolder.sdk.third as Provider<*>).get() as SdkFeatures

        // Store the clientUserId for use later.
        val clientUserId = config.clientUserId
        // The store must be set before it is used on the next lines. The client user id is written
        // under `user-id` and also set as the `client_user_id` analytics property. `apply` updates
        // the in-memory preferences at once and writes to disk later.
        val user = MochaUserImpl()
        val userRepository = (ComponentHolder.sdk.entryPoint as Provider<*>).get() as UserRepository
        user.store = userRepository
        user.store.preferences.edit().putString("user-id", clientUserId).apply()
        (user.store.analytics as PrivateAnalytics).setProperty("client_user_id", clientUserId)
        // Assigned only after the store is wired, so `getUser()` and `setUserId` see a ready
        // object.
        userSdk = user

        val machineLearning = ComponentHolder.requireFramework().machineLearning.get()
        // Wraps the framework's machine-learning binding, which is resolved here once.
        machineLearningSdk = MachineLearningSdk(machineLearning)

        // Init Connectivity sdk
        val connectivityAnalytics = ComponentRegistry.component.analytics
        // Unlike the other graphs, this one is given the context passed to `start` rather than
        // `applicationContext`.
        val connectivityContextFactory = InstanceFactory.create(context)
        val connectivityContextBinding = BindingFactory(connectivityContextFactory, 9)
        val connectivityManagerBinding = BindingFactory(connectivityContextFactory, 10)
        val connectivityManager = DoubleCheck.provider(SingleFactory(connectivityManagerBinding, 14))
        val connectivityMonitor = DoubleCheck.provider(PairFactory(connectivityContextBinding, connectivityManager, 3))
        val connectivityAnalyticsFactory = InstanceFactory.create(connectivityAnalytics) as InstanceFactory<*>
        val connectivityTracker = DoubleCheck.provider(
            FrameworkBindingFactory(connectivityAnalyticsFactory, connectivityMonitor, 5)
        )
        // The monitor and tracker are cached providers, so their instances are created here and
        // kept by the connectivity SDK.
        connectivitySdk = JalbedorConnectivitySdk(connectivityMonitor.get() as NetworkMonitor, connectivityTracker.get() as ConnectivityAnalytics)

        // Log every trace that took longer than 10ms, indented by its depth.
        val traces = TimeTrace.traces
        // Closes the `init` trace and undoes the depth raised at the start.
        traces["init"]?.end = System.currentTimeMillis()
        TimeTrace.depth--
        for ((key, value) in traces) {
            val start = value.start
            // Only entries that took strictly more than 10 ms are logged, so an entry of exactly
            // 10 ms is skipped.
            if (value.end - start > 10L) {
                val builder = StringBuilder()
                // Indentation is two spaces per level above 1. For example, an entry at depth 3
                // with start 1000 and end 1025 logs four spaces followed by `25ms - ` and its key.
                // Depths 0 and 1 get no indent.
                for (i in 1 until value.depth) {
                    builder.append("  ")
                }
                val indent = builder.toString()
                DebugLogTree.forTag("Trace").debug(indent + (value.end - start) + "ms - " + key)
            }
        }
        // Drops every entry, including any recorded by other code while `start` ran, so a later
        // trace starts from an empty map.
        traces.clear()

        // From here on performInitCheck lets every accessor through. The fields it returns
        // (configSdk, sdkFeatures, userSdk, shopSdk and the rest) have all been assigned above.
        init = true

        // Reached only after every graph and field has been built and `init` is true.
        return SDK_STARTED
    }
}
