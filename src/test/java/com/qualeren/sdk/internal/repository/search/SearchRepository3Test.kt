package com.qualeren.sdk.internal.repository.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Search
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.suggestions.SuggestionServer

@RunWith(RobolectricTestRunner::class)
class SearchRepository3Test {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun remoteSuggestionsFollowTheTypedTextWhichIsListedOnce() {
        SuggestionServer(limit = 3).start().use { server ->
            val framework = TestFramework.install(app)
            framework.storage.clientConfigAdapter = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
                .adapter(ApiClientConfig::class.java)
            framework.storage.clientConfig.set("""{"search_suggestions_url_format":"${server.urlFormat}"}""")
            val suggestions = framework.searchResultsProvider.get() as SearchRepository3
            val texts = { text: String -> runBlocking { suggestions.search(Search(text)) }.results.map { (it as Suggestion).text } }
            assertEquals(listOf("shoe", "shoes", "shoes for men", "shoes for women"), texts("shoe"))
            assertEquals(listOf("pizza"), texts("pizza"))
        }
    }
}
