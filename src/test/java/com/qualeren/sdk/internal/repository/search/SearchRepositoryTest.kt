/*
 * Runs a search end to end through MochaSdkSearch and the SearchRepository taken from
 * ComponentHolder, over suggestions, a brand and vibes seeded in the database. A default-channel
 * search is refused with an exception until the SDK gets an editor info for a browser field. It
 * then returns suggestions and the keyword-matched brand. A vibe search returns only the requested
 * type, and the submit-pressed emitter passes an emitted text to a collector. Results that arrive
 * through the main looper are waited for with delivered.
 */
package com.qualeren.sdk.internal.repository.search

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Brand
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.MochaSdkSearch
import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.squareup.moshi.Moshi
import components.RepositoryGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until the search loop (which queries mocha.db off the main thread) has delivered. */
    private fun <T> delivered(read: () -> T?): T {
        // Up to 1500 passes with a 10 ms sleep, about fifteen seconds, each idling the main looper
        // and returning the first non-null read.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing delivered")
    }

    /**
     * The adapter is replaced before the config is set, in the same order as the config setup in
     * the product searcher test.
     */
    private fun installWithConfig(json: String) = TestFramework.install(app).apply {
        storage.clientConfigAdapter = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
            .adapter(ApiClientConfig::class.java)
        storage.clientConfig.set(json)
    }

    @Test
    fun searchesFindMochaDbSuggestionsBrandsAndVibesAndTheDefaultChannelOnlyInABrowserField() {
        val framework = installWithConfig("""{"search_config":{"fts_search":false}}""")
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Three suggestions, rowids 1 to 3; only the two containing "pizza" are expected back.
            listOf("pizza place", "pizza night", "pasta").forEachIndexed { i, uid ->
                db.execSQL("INSERT INTO suggestions (rowid, uid, value) VALUES (?, ?, 0)", arrayOf(i + 1, uid))
            }
            // One brand, found through its keyword "pizza" rather than its short name.
            db.execSQL("INSERT INTO brands (rowid, uid, type, short_name, link, mocha_rank) VALUES (1, 'b1', 'web', 'Pizzeria', 'https://pizzeria.example', 1)")
            db.execSQL("INSERT INTO brands_keywords (uid, brand_uid, keyword) VALUES ('k1', 'b1', 'pizza')")
            // Two vibes that both match "pizz" but differ in type.
            db.execSQL("INSERT INTO vibes (rowid, uid, type, name, featured) VALUES (1, 'v1', 'sticker', 'Pizza party', 0)")
            db.execSQL("INSERT INTO vibes (rowid, uid, type, name, featured) VALUES (2, 'v2', 'gif', 'Pizza dance', 0)")
        }.get()
        // The graph is replaced before create() and before the repository is fetched from it.
        ComponentHolder.repository = RepositoryGraph(0)
        val sdk = MochaSdkSearch.create()
        val repository = ComponentHolder.repository.searchRepositoryProvider.get()
        val posted = mutableListOf<SearchResults>()
        // Every posted result, errors included, lands in posted.
        repository.searchResults.observeForever { posted += it as SearchResults }
        var found: SearchResults? = null
        // The repository holds callbacks weakly; this one lives as long as the test.
        val callback: (SearchResults) -> Unit = { found = it }

        // Outside a browser field a default-channel search is refused, to the observers.
        repository.search(Search("pizza"), callback)
        // With no editor info given yet, the refusal reaches the observers as a MochaSdkException.
        assertTrue(delivered { posted.lastOrNull() }.error is MochaSdkException)

        // With this editor info the field counts as a browser field, so the same default-channel
        // search is allowed.
        sdk.updateEditorInfo(EditorInfo().apply { inputType = 0x11; imeOptions = 2; packageName = "com.example.notes" })
        // "pizza night" comes before "pizza place", "pasta" is left out, and brand b1 follows.
        repository.search(Search("pizza"), callback)
        // Suggestions, then products (none here) and brands, in the searchers' order.
        assertEquals(listOf(Suggestion("pizza night"), Suggestion("pizza place"), "b1"),
            delivered { found }.results.map { if (it is Brand) it.uid else it })

        // A vibes search (on the IO dispatcher, as the vibes panel calls it) finds only vibes of its type.
        val vibes = Executors.newSingleThreadExecutor().submit<List<Vibe>> { runBlocking { sdk.searchVibes(Vibe.Type.STICKER, "pizz") } }
        // Only v1, the sticker, is returned; the gif v2 also matches "pizz" but has the wrong
        // type.
        assertEquals(listOf("v1"), delivered { if (vibes.isDone) vibes.get() else null }.map { it.id })

        // What the keyboard emits on a submit press reaches the emitter's collectors.
        val submitted = mutableListOf<Any?>()
        // The Unconfined dispatcher starts collecting on this thread right away, so the collector
        // is subscribed before tryEmit and receives the value in place.
        CoroutineScope(Dispatchers.Unconfined).launch { sdk.getOnSubmitPressedEmitter().collect { submitted += it } }
        sdk.getOnSubmitPressedEmitter().tryEmit("pizza")
        assertEquals(listOf<Any?>("pizza"), submitted)
    }
}
