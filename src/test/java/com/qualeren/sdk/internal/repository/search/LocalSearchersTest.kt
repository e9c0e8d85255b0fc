package com.qualeren.sdk.internal.repository.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.StopwordsLoader
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LocalSearchersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun typedTextFindsSuggestionsAndVibesOfTheTypeInMochaDbByName() {
        val framework = TestFramework.install(app)
        framework.storage.clientConfigAdapter = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
            .adapter(ApiClientConfig::class.java)
        framework.storage.clientConfig.set("""{"search_config":{"fts_search":false}}""")
        val parser = SearchQueryParser(SearchTermsAdapter(StopwordsLoader(app), framework.databaseProxy))
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            listOf("pizza place", "pizza night", "pasta").forEachIndexed { i, uid ->
                db.execSQL("INSERT INTO suggestions (rowid, uid, value) VALUES (?, ?, 0)", arrayOf(i + 1, uid))
            }
            db.execSQL("INSERT INTO vibes (rowid, uid, type, name, featured) VALUES (1, 'v1', 'sticker', 'Pizza party', 0)")
            db.execSQL("INSERT INTO vibes (rowid, uid, type, name, featured) VALUES (2, 'v2', 'gif', 'Pizza dance', 0)")
            fun raw(search: Search) = search.toRawSearchQuery(parser.parse(search.text))

            // The suggestion LIKE match is a prefix match on the typed text; vibes match inside the name.
            val pizza = raw(Search("pizza"))
            assertEquals(listOf(Suggestion("pizza night"), Suggestion("pizza place")), SuggestionSearcher().search(pizza))
            // A general search looks for no vibes; a vibes search finds only its type.
            assertNull(VibeSearchSource().search(pizza))
            val stickers = VibeSearchSource().search(raw(Search("pizz", SearchChannel.vibesChannel).vibes(Vibe.Type.STICKER)))
            assertEquals(listOf("v1"), stickers!!.map { (it as Vibe).id })
            // Below the channel's minimum length (4 for suggestions) nothing is searched.
            assertNull(SuggestionSearcher().search(raw(Search("piz"))))
        }.get()
    }
}
