// The SDK graph as the search view model reads it: the repositories (ComponentHolder.repository)
// and the framework's routers, looked up on each read, so they are there once MochaSdk.start ran.
package injection

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.di.FrameworkComponent
import com.qualeren.sdk.internal.framework.route.BrandClickHandler
import com.qualeren.sdk.internal.framework.route.ProductClickHandler
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler
import com.qualeren.sdk.internal.framework.route.RouteDependencies
import com.qualeren.sdk.internal.framework.route.RouteHolder
import com.qualeren.sdk.internal.framework.route.RouteStates
import com.qualeren.sdk.internal.framework.route.SearchDebouncer
import com.qualeren.sdk.internal.repository.ime.KeyboardContextResolver
import com.qualeren.sdk.internal.repository.qa.QaDumpRegistrar
import com.qualeren.sdk.internal.repository.qa.QaRepository
import components.RepositoryGraph

/** [kind] is the graph entry the generated code passes (like RepositoryGraph's). */
class RouterHolder(val kind: Int) {

    val repositories: Repositories
        get() = Repositories(checkNotNull(ComponentHolder.repository) { "The SDK repositories are not created yet: call MochaSdk.start first" })

    val routers: Routers
        get() = Routers(ComponentHolder.requireFramework())

    /** The framework's analytics router (quick links shown, suggestion box shown, recent searches). */
    fun searchDebouncer(): SearchDebouncer = ComponentHolder.requireFramework().linkRoute.get()

    /** The recent-search events stream that MochaAnalyticsSdk observes. */
    val recentSearchRouter: MutableLiveData<*>
        get() = searchDebouncer().resultState

    class Repositories(private val graph: RepositoryGraph) {
        val quickLinksRepository get() = graph.quickLinksRepositoryProvider.get()
        val searchRepository get() = graph.searchRepositoryProvider.get()
        val imeRepository: KeyboardContextResolver get() = graph.imeRepositoryProvider.get()
        /** The QA dump over the registrar that the graph builds on its first get(). */
        val qaRepository: QaRepository get() = QaRepository(graph.qaRepository.get() as QaDumpRegistrar)
    }

    /** The same routers (by type) that MochaAnalyticsSdk observes. */
    class Routers(private val framework: FrameworkComponent) {
        val brandRouter: BrandClickHandler get() = framework.dealsRoute.get()
        val productRouter: ProductClickHandler get() = framework.searchRoute.get()
        val quickLinkRouter: QuickLinkClickHandler get() = framework.productRoute.get()
        val suggestionRouter: RouteHolder get() = framework.storeRoute.get()
        val recentSearchRouter: RouteDependencies get() = framework.cartRepository.get()
        val personalisedSearchRouter: RouteStates get() = framework.brandRoute.get()
    }
}
