/*
 * Fetches from a local suggestion server stub over OkHttp and parses the body with
 * SuggestionsParser. The parser reads suggestion strings from the second element of a JSON array
 * and ignores any later elements. It gives an empty list for a non-JSON body or for a list
 * containing a null entry.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.repository.search.SuggestionsParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.suggestions.SuggestionServer
import java.net.URLEncoder

class SuggestionsTest {

    /**
     * The server's urlFormat holds a %suggestion% placeholder, which is replaced by the
     * form-encoded text.
     */
    private fun fetch(server: SuggestionServer, text: String) =
        OkHttpClient().newCall(Request.Builder().url(server.urlFormat.replace("%suggestion%", URLEncoder.encode(text, "UTF-8"))).build())
            .execute().body!!

    @Test
    fun suggestionsComeFromTheSecondElement() {
        // limit = 3 caps each answer at three suggestions; "Shoe" matches the lowercase entries.
        SuggestionServer(limit = 3).start().use { server ->
            assertEquals(listOf(Suggestion("shoes"), Suggestion("shoes for men"), Suggestion("shoes for women")),
                SuggestionsParser.parse(fetch(server, "Shoe")))
            assertEquals(listOf(Suggestion("running shoes")), SuggestionsParser.parse(fetch(server, "running s")))
            assertEquals(emptyList<Suggestion>(), SuggestionsParser.parse(fetch(server, "zz")))
        }
    }

    @Test
    fun malformedOrNullEntriesGiveNothing() {
        // A single null entry empties the whole list instead of being dropped.
        assertEquals(emptyList<Suggestion>(), SuggestionsParser.parse("""["q", ["a", null]]""".toResponseBody()))
        assertEquals(emptyList<Suggestion>(), SuggestionsParser.parse("<html>".toResponseBody()))
        // The object after the second element is ignored.
        assertEquals(listOf(Suggestion("a")), SuggestionsParser.parse("""["q", ["a"], {"x": 1}]""".toResponseBody()))
    }
}
