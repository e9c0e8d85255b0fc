package app.search

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.data.StopwordsLoader
import com.qualeren.sdk.internal.framework.ime.ImeSessionState
import com.qualeren.sdk.internal.repository.search.SearchExecutor
import com.qualeren.sdk.internal.repository.search.SearchObserverHolder
import com.qualeren.sdk.internal.repository.search.SearchQueryParser
import com.qualeren.sdk.internal.repository.search.RemoteSuggestionRepository
import com.qualeren.sdk.internal.repository.search.SearchResultDispatcher
import com.qualeren.sdk.internal.repository.search.SearchTermsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The search state behind SearchRepository (written for it and SuggestionFetchCoroutine): the results
 * LiveData, the keyboard session whose context gates default-channel searches, the main scope that searches
 * are launched in, and the flow of searches waiting to run. The store's loop takes them one at a time, runs each
 * through the SearchExecutor and RemoteSuggestionRepository's remote suggestions off the main thread and hands the results to the search's callback while it is
 * still reachable, else to [results]. ComponentHolder.framework must be set first.
 */
class SearchStore(@JvmField val results: MutableLiveData<Any?>) {
    @JvmField
    val imeContext: ImeSessionState = ComponentHolder.requireFramework().imeProvider.get() as ImeSessionState

    @JvmField
    val mainCoroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Searches to run, each with where its results go. */
    @JvmField
    val flow = MutableSharedFlow<SearchObserverHolder>()

    @JvmField
    val searchExecutor: SearchExecutor

    /** The suggestions fetched from the client config's suggestion url. */
    private val remoteSuggestions = ComponentHolder.requireFramework().searchResultsProvider.get() as RemoteSuggestionRepository

    init {
        val framework = ComponentHolder.requireFramework()
        searchExecutor = SearchExecutor(
            SearchQueryParser(SearchTermsAdapter(framework.dataStoreProvider.get() as StopwordsLoader, framework.databaseProxy)),
        )
        @Suppress("UNCHECKED_CAST")
        val deliver = SearchResultDispatcher(2, null) as suspend (Pair<SearchObserverHolder, SearchResults>) -> Unit
        // Started undispatched so the loop listens before the first search is emitted.
        mainCoroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            flow.map { holder -> holder to withContext(Dispatchers.IO) { execute(holder) } }.collect(deliver)
        }
    }

    /**
     * The local results, then the remote suggestions they don't hold yet (a vibes search takes none). A search
     * that fails gives results carrying the error, and the loop goes on with the next one.
     */
    private suspend fun execute(holder: SearchObserverHolder): SearchResults =
        runCatching {
            val local = searchExecutor.execute(holder.search)
            val remote = if (holder.search.vibeType != null) emptyList() else remoteSuggestions.fetchSuggestions(holder.search.text)
            local.copy(results = local.results + remote.filter { it !in local.results })
        }.getOrElse { SearchResults(holder.search, emptyList(), it, false, false, emptySet()) }
}
