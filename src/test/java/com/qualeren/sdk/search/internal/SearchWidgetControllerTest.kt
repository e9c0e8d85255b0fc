/*
 * Tests SearchWidgetController and the SearchViewModel it holds, over a graph built by hand.
 * controller() installs a test framework, stores a client config with an optional search URL
 * format, seeds two suggestions, puts the events SDK and a repository graph with one quick links
 * repository into ComponentHolder, builds the view model through SearchComponent, and returns a
 * controller over it and the search dependencies. delivered turns asynchronous results into values
 * by idling the main looper and polling. The tests cover result rows while attached, quick link
 * placement, the personalised search switch, and clicking or removing a recent search.
 */
package com.qualeren.sdk.search.internal

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkObserver
import app.onboarding.OnboardingPreferences
import com.qualeren.sdk.MochaSdkSearch
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.search.internal.state.QuickLinksState
import com.qualeren.sdk.search.internal.state.SectionPlacement
import kotlinx.coroutines.runBlocking
import com.qualeren.sdk.Search
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.adverts.AboveKeyboardAdvert
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import com.qualeren.sdk.internal.di.module.InternalModule
import com.qualeren.sdk.search.internal.di.SearchComponent
import app.adfree.AdFreeChecker
import com.qualeren.sdk.search.internal.state.SearchDependencies
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import com.squareup.moshi.Moshi
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.events.internal.data.EventStore
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.data.UserIdProvider
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider
import components.RepositoryGraph
import eventsgraph.EventsGraph
import dagger.internal.DoubleCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SearchWidgetControllerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Polls up to 300 times: each round idles the main looper, returns the first non-null read,
     * and otherwise sleeps 10 ms, so it gives up after about 3 seconds of sleeping; callers use
     * takeIf to turn a condition not yet met into null.
     */
    private fun <T> delivered(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing delivered")
    }

    private fun controller(searchUrl: String? = null): SearchWidgetController {
        val framework = TestFramework.install(app)
        framework.storage.clientConfigAdapter = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
            .adapter(ApiClientConfig::class.java)
        // Without searchUrl the stored JSON is {"search_config":{"fts_search":false}}; with a
        // format U it becomes {"search_config":{"fts_search":false},"search_url_format":"U"}.
        framework.storage.clientConfig.set("""{"search_config":{"fts_search":false}""" +
            (searchUrl?.let { ""","search_url_format":"$it"}""" } ?: "}"))
        // The two rows are written on a separate thread, and get() waits for them before the graph
        // is built.
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            listOf("pizza place", "pizza night").forEachIndexed { i, uid ->
                db.execSQL("INSERT INTO suggestions (rowid, uid, value) VALUES (?, ?, 0)", arrayOf(i + 1, uid))
            }
        }.get()
        // The widget reports what it shows through the events SDK.
        val events = MochaEventsSdk(app, framework.storage, framework.clientConfigLoader(),
            EventsDatabaseHolder(EventsDatabaseBuilder(app)), EventStore(framework.moshi, framework.clientConfigLoader(),
                UserIdProvider(framework.storage)), WorkManagerProvider(app))
        // ComponentHolder is shared state: this events graph and the repository graph below
        // replace whatever earlier tests left there.
        ComponentHolder.eventsComponent = EventsGraph().apply { eventsSdk = javax.inject.Provider { events } }
        val repositories = RepositoryGraph(0)
        // DoubleCheck.provider creates the QuickLinksRepository on the first get and returns that
        // same instance afterwards, so the search component and the dependencies share it.
        repositories.quickLinksRepository = DoubleCheck.provider(javax.inject.Provider { QuickLinksRepository() })
        ComponentHolder.repository = repositories
        // The search graph as MochaSdk.start builds it gives the view model (recents, submit events, IO
        // dispatcher, settings, config loader).
        val component = SearchComponent(InternalModule(2), null, framework.clientConfigLoader(), framework.storage,
            framework.moshi, framework.client.get(), repositories.quickLinksRepositoryProvider.get(), AdFreeChecker(null, null, null))
        val viewModel = component.switchingFactoryProvider.get() as SearchViewModel
        // The graph builds the dependencies through the adverts SDK (kind 13), which is not in yet.
        val dependencies = SearchDependencies(repositories.quickLinksRepositoryProvider.get(),
            AboveKeyboardAdvert(false, null, null, null), NetworkObserver(app, Handler(Looper.getMainLooper())),
            { false }, OnboardingPreferences(app))
        // The dependencies' own network observer is passed again, so both sides use one observer.
        return SearchWidgetController(viewModel, dependencies, dependencies.networkObserver)
    }

    @Test
    fun typedQueryInABrowserFieldBecomesTheWidgetsResultRows() {
        val controller = controller()
        // Attaching comes first, and the idle lets the work it posts run before the search starts.
        controller.onAttached()
        shadowOf(Looper.getMainLooper()).idle()
        // The keyboard is in a browser field and the text typed there is searched.
        MochaSdkSearch.create().updateEditorInfo(EditorInfo().apply { inputType = 0x11; imeOptions = 2; packageName = "com.example.browser" })
        val repository = ComponentHolder.repository.searchRepositoryProvider.get()
        // The search goes through the repository, not the controller, which sees it only while
        // attached.
        repository.search(Search("pizza"), null)

        // Waits until the state has caught up with this search, since earlier states may be
        // delivered first.
        val state = delivered { controller.state.value.takeIf { it.searchText == "pizza" } }
        // The found suggestions, then the typed text itself, then no trailing divider.
        assertEquals(listOf(Suggestion("pizza night"), Suggestion("pizza place"), Suggestion("pizza")),
            state.searchListResults.map { (it as ResultRow).value })
        assertTrue(state.showTitle)
        assertFalse(state.adsState.showNimbusAds)

        // Once detached, later searches no longer reach the widget.
        controller.onDetached()
        repository.search(Search("pasta"), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pizza", controller.state.value.searchText)
    }

    @Test
    fun quickLinksShowOnlyOnceTheKeyboardIsActivatedAndNoResultsAreShown() = runBlocking {
        val controller = controller()
        // The updater applies SearchSnapshot values straight to the controller's state, so these
        // cases need neither the repository nor polling.
        val update = SearchStateUpdater(controller)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val links = listOf<Any>("quick link 1")
        // An empty search with no results; each snapshot below pairs it, or a copy with one
        // result, with the links and recents.
        val noResults = SearchResults(Search(""), emptyList(), null, true, false, emptySet())
        // Before activation the quick links section is not placed, while the recents still pass
        // through.
        update(SearchSnapshot(links, noResults, listOf("shoes"), false, false, 0uL))
        assertEquals(SectionPlacement.NONE, controller.state.value.searchListQuickLinks.display)
        assertEquals(listOf("shoes"), controller.state.value.recentSearches)

        // Sets activation_completed in the onBoardingFinished preferences, committed
        // synchronously, so the next update sees the keyboard as activated.
        app.getSharedPreferences("onBoardingFinished", 0).edit().putBoolean("activation_completed", true).commit()
        update(SearchSnapshot(links, noResults, emptyList(), false, false, 0uL))
        assertEquals(links, controller.state.value.searchListQuickLinks.items.map { (it as ResultRow).value })

        // Results take the place of quick links; private search hides the results and recents.
        val found = noResults.copy(search = Search("shoe"), results = listOf(Suggestion("shoes")))
        update(SearchSnapshot(links, found, listOf("shoes"), false, false, 0uL))
        assertEquals(QuickLinksState(), controller.state.value.searchListQuickLinks)
        // With the fifth argument now true, the expected state has neither results nor recents.
        update(SearchSnapshot(links, found, listOf("shoes"), false, true, 0uL))
        assertEquals(emptyList<Any>(), controller.state.value.searchListResults + controller.state.value.recentSearches)
    }

    @Test
    fun turningPersonalisedSearchOffAndClosingItsInfoAreStoredAndReported() {
        // The controller is built only for the view model behind it.
        val viewModel = controller().searchViewModel
        val reported = mutableListOf<Any?>()
        // observeForever keeps collecting without a lifecycle owner, so every event on this stream
        // lands in reported.
        viewModel.routerHolder.routers.personalisedSearchRouter.brandEvents.observeForever { reported += it }

        // Turning personalised search off turns private search on, both in the view model's value
        // and in storage.
        viewModel.setPersonalisedSearchEnabled(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.privateSearchEnabled.value)
        assertEquals(true, ComponentHolder.framework.storage.privateSearchOn.getValue())
        assertEquals(listOf<Any?>(AnalyticEvent.PersonalisedSearchChangedEvent(false)), reported)

        // Closing the private search info keeps it closed and is reported on its own stream.
        viewModel.routerHolder.routers.personalisedSearchRouter.productEvents.observeForever { reported += it }
        viewModel.onPrivateSearchCloseInfoPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, ComponentHolder.framework.storage.privateSearchInfo.getValue())
        assertEquals(AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent, reported.last())
    }

    @Test
    fun aTappedRecentSearchMovesToTheTopAndOpensItsSearchAndARemovedOneIsReportedByPosition() {
        // The search URL format has a %suggestion% slot that a tapped recent search fills.
        val viewModel = controller(searchUrl = "https://search.example/?q=%suggestion%").searchViewModel
        runBlocking { listOf("red shoes", "pizza").forEach { viewModel.recentSearchStorage.addRecent(it) } }
        val reported = mutableListOf<Any?>()
        // The debouncer's result state carries the recent search events checked below.
        viewModel.routerHolder.searchDebouncer().resultState.observeForever { reported += it }

        // A browser is installed.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // Registering a browser activity for VIEW intents on http and https lets the tapped search
        // resolve to an activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
            })

        viewModel.onRecentSearchClick("red shoes")
        // nextStartedActivity is null until something is started, so delivered waits for the
        // opened link.
        val opened = delivered { shadowOf(app).nextStartedActivity }
        // "red shoes" fills %suggestion% with its space encoded as a plus sign.
        assertEquals("https://search.example/?q=red+shoes", opened.dataString)
        assertEquals(listOf("red shoes", "pizza"), runBlocking { viewModel.recentSearchStorage.loadRecents() })

        viewModel.onRecentSearchRemoved("pizza")
        // Waits for both events, the click and then the removal.
        delivered { reported.takeIf { it.size == 2 } }
        // Both events carry position 1, first for the clicked entry and then for the removed one.
        assertEquals(listOf<Any?>(AnalyticEvent.RecentSearchEvent.EntryClick(1, "red shoes"),
            AnalyticEvent.RecentSearchEvent.EntryDelete(1)), reported)
        // The removal is stored off the main thread, after it is reported.
        delivered { runBlocking { viewModel.recentSearchStorage.loadRecents() }.takeIf { it == listOf("red shoes") } }
    }
}
