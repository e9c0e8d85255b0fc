/*
 * Builds the social-feed toolbar button by wiring a Dagger-style provider graph by hand from the
 * shared SDK component and the keyboard's components. Factories are chained and wrapped in
 * DoubleCheck, so each object is built at most once per create call. The repository factory is
 * then resolved to supply the API settings and a cache. The settings configure an OkHttp/Retrofit
 * client whose base URL encodes the content filter and campaign id. The client, the cache and a
 * lazily built presenter are passed to MiviLorButton along with the parsed content types.
 */
package com.qualeren.keyboard.miviLor

import android.content.Context
import androidx.annotation.Keep
import app.di3.ComponentHolder as BrowserComponentHolder
import dagger.internal.Preconditions
import com.qualeren.keyboard.R
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.qualeren.keyboard.miviLor.internal.MiviLorApiClient
import com.qualeren.sdk.internal.framework.data.FrameworkHelper
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider
import com.qualeren.keyboard.miviLor.di.AppContextProviderFactory
import com.qualeren.keyboard.miviLor.di.ErrorPresenterFactory
import com.qualeren.keyboard.miviLor.di.FilterAdapterFactoryProvider
import com.qualeren.keyboard.miviLor.di.MiviLorRepositoryFactoryProvider
import com.qualeren.keyboard.miviLor.di.MiviLorViewFactory
import com.qualeren.keyboard.miviLor.di.SocialHubCacheFactory
import com.qualeren.keyboard.miviLor.di.ThemeStylesFactory
import com.qualeren.keyboard.miviLor.di.ToastPresenterFactory
import com.jalbedor.buttons.ToolbarButtonAdapter
import componentfactories.ModuleProvider
import scoped.LazyProvider as KeyboardComponentsProvider
import componentproviders.SdkComponentFactory
import platforms.SocialItemType as ContentType
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import derived.DerivedProvider
import app.social.filters.FilterParams
import app.social.filters.FilterParams as SocialHubApiSettings
import app.social.filters.InfoItemData
import app.social.filters.MiviLorButton
import app.social.filters.MiviLorPresenterFactory
import app.social.filters.MiviLorRepositoryFactory
import mapped.MappedProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers
import providers.ValueProvider as SdkDependencyProvider
import socialdata.EditorHolder
import socialdata.FactoryProvider

@Keep
class MiviLorButtonAdapter : ToolbarButtonAdapter {
    /**
     * Turns configured feed type names into content types: a null list gives an empty set, names
     * for which fromFeedType returns null are dropped, and repeated names collapse to one entry
     * through toSet.
     */
    private fun List<String>?.getMiviLorContentTypes(): Set<ContentType> {
        return this?.mapNotNull { ContentType.fromFeedType(it) }?.toSet() ?: emptySet()
    }


    /**
     * Each call builds a fresh graph from local providers, so the DoubleCheck singletons are
     * shared within one button and never across buttons. Chaining the factories creates no
     * objects. Objects are created only at the get() on the repository provider and, for the
     * presenter, when presenterLazy is first resolved.
     */
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase {
        val sdkComponent = BrowserComponentHolder.instance
        val frameworkHelper = FrameworkHelper(23)
        val sdkProvider1 = SdkDependencyProvider(sdkComponent, 1)
        val sdkProvider3 = SdkDependencyProvider(sdkComponent, 3)
        val moduleFactory = ToastPresenterFactory(sdkProvider1, sdkProvider3)
        val derivedProvider = DerivedProvider(sdkProvider1, 3)
        val presenterFactory = ErrorPresenterFactory(moduleFactory, derivedProvider)
        val sdkProvider10 = SdkDependencyProvider(sdkComponent, 10)
        val componentsProvider21 = KeyboardComponentsProvider(components, 21)
        val sdkProvider5 = SdkDependencyProvider(sdkComponent, 5)
        val mappedProvider = MappedProvider(sdkProvider5, 2)
        val componentProvider12 = ThemeStylesFactory(sdkProvider5, mappedProvider, sdkProvider1)
        val sdkFactory29 = SdkComponentFactory(sdkComponent, 29)
        val componentProvider10 = FilterAdapterFactoryProvider(sdkFactory29, componentProvider12, sdkProvider1)
        val componentsProvider19 = KeyboardComponentsProvider(components, 19)
        // Memoized so that the presenter factory below receives one view factory instance per
        // create call.
        val switchingProvider = DoubleCheck.provider(
            MiviLorViewFactory(
                sdkProvider1,
                componentsProvider21,
                componentProvider12,
                componentProvider10,
                componentsProvider19
            )
        )
        val sdkProvider6 = SdkDependencyProvider(sdkComponent, 6)
        val sdkProvider8 = SdkDependencyProvider(sdkComponent, 8)
        val sdkProvider2 = SdkDependencyProvider(sdkComponent, 2)
        val serviceFactory = AppContextProviderFactory(sdkProvider1, sdkProvider2)
        val componentsProvider18 = KeyboardComponentsProvider(components, 18)
        val componentsProvider20 = KeyboardComponentsProvider(components, 20)
        val sdkProvider0 = SdkDependencyProvider(sdkComponent, 0)
        val componentsProvider16 = KeyboardComponentsProvider(components, 16)
        val componentsProvider17 = KeyboardComponentsProvider(components, 17)
        // The presenter depends on the memoized view provider and reuses componentsProvider19 and
        // componentsProvider21, so those keyboard components reach both the view and the
        // presenter.
        val presenterProvider = DoubleCheck.provider(
            MiviLorPresenterFactory(
                presenterFactory,
                sdkProvider10,
                switchingProvider,
                sdkProvider6,
                sdkProvider8,
                componentsProvider19,
                componentsProvider21,
                serviceFactory,
                sdkProvider1,
                componentsProvider18,
                componentsProvider20,
                sdkProvider0,
                componentsProvider16,
                componentsProvider17
            )
        )
        val sdkProvider9 = SdkDependencyProvider(sdkComponent, 9)
        val sdkProvider4 = SdkDependencyProvider(sdkComponent, 4)
        val sdkProvider7 = SdkDependencyProvider(sdkComponent, 7)
        // This is the repository chain. The cache and module providers are each memoized, then
        // combined into the repository factory provider that is resolved further down.
        val componentProvider11 = DoubleCheck.provider(SocialHubCacheFactory(sdkProvider9, sdkProvider7))
        val factoryProvider0 = DoubleCheck.provider(FactoryProvider(sdkProvider1, 0))
        val helperFactoryProvider = DoubleCheck.provider(FactoryProvider(frameworkHelper, sdkProvider1))
        val editorProvider = DoubleCheck.provider(EditorHolder.INSTANCE)
        val moduleProvider = DoubleCheck.provider(ModuleProvider(factoryProvider0, helperFactoryProvider, editorProvider, 7))
        val repositoryFactoryProvider = DoubleCheck.provider(MiviLorRepositoryFactoryProvider(componentProvider11, moduleProvider))

        // The application context comes from the SDK component. The context passed to create is
        // used only to resolve the title.
        val appContext = sdkComponent.context
        val lifecycleOwner = components.lifecycleOwner
        // Dagger's null check throws if the keyboard has no lifecycle owner or navigator, before
        // the repository factory is resolved and before any client is built.
        Preconditions.checkNotNullFromComponent(lifecycleOwner)
        val navigator = components.navigator
        Preconditions.checkNotNullFromComponent(navigator)
        // Throws ClassCastException if the provider yields anything other than a
        // MiviLorRepositoryFactory.
        val miviLorRepoFactory = repositoryFactoryProvider.get() as MiviLorRepositoryFactory

        val miviLorContentTypes =
            button.include.getMiviLorContentTypes()

        // The button config's title resource is resolved with R.string.social_hub passed in, then
        // wrapped in InfoItemData as the button's last argument.
        val title = button.resolveTitleResId(context, R.string.social_hub)
        // Wrapping the memoized provider in a Lazy defers building the presenter and its whole
        // dependency chain until its first get().
        val presenterLazy = DoubleCheck.lazy(presenterProvider)

        // The API settings come from the repository factory, so the factory has to be resolved
        // before the HTTP client can be configured.
        val apiSettings = miviLorRepoFactory.apiSettings
        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so the network
        // interceptor handles each request before the logging interceptor does.
        clientBuilder.addInterceptor(apiSettings.networkInterceptor)
        clientBuilder.addInterceptor(apiSettings.loggingInterceptor)
        // The include query comes from the parsed types, while the exclude query is always derived
        // from an empty set here.
        val include = SocialHubApiSettings.filterTypesToQuery(miviLorContentTypes)
        val emptySet = emptySet<ContentType>()
        val exclude = SocialHubApiSettings.filterTypesToQuery(emptySet)
        // Included types take precedence over excluded ones; with neither, every type is fetched
        val filter = if (include.isNotEmpty()) {
            "include/$include"
        } else if (exclude.isNotEmpty()) {
            "exclude/$exclude"
        } else {
            "all"
        }
        // The base URL is the feed root, then the filter, then the campaign id, ending in the
        // slash that Retrofit requires. For example, filter "include/X" with campaign C gives
        // rootinclude/X/C/. The root can be overridden through the mivilor.feed.url system
        // property. Because the API's GET targets ".", this URL is itself the request, so the
        // filter and campaign are fixed once the client is built.
        val client = Retrofit.Builder()
            .baseUrl("${System.getProperty("mivilor.feed.url", "https://feeds.example/")}$filter/${apiSettings.monetizationConfig.campaignId}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(clientBuilder.build())
            .build()
            .create(MiviLorApiClient::class.java)

        val cache = miviLorRepoFactory.cache
        // The repository pairs the factory's cache with the Retrofit client. The IO dispatcher is
        // handed over inside a lazy, so it is not read until first needed.
        val repository = ModelDependencyProvider(cache, client, lazy { Dispatchers.IO })

        // The sixth argument uses Set.toString, so with no configured types it reads
        // "MiviLor,[],[]".
        return MiviLorButton(
            appContext,
            lifecycleOwner,
            presenterLazy,
            navigator,
            repository,
            "MiviLor,$miviLorContentTypes,$emptySet",
            miviLorContentTypes,
            InfoItemData(title)
        )
    }
}
