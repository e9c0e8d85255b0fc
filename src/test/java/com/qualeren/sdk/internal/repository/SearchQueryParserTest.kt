/*
 * Parses search text with SearchQueryParser, which gets stop words from StopwordsLoader and filter
 * words from the in-memory database through SearchTermsAdapter. Each parse first inserts the
 * filter word darn, then parses, both on a worker thread. The result holds all the words, the
 * search terms, and a flag for censored words.
 */
package com.qualeren.sdk.internal.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.framework.data.StopwordsLoader
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.database.FilterWordEntity
import com.qualeren.sdk.internal.framework.database.MochaInsertionAdapter
import com.qualeren.sdk.internal.repository.search.SearchQuery
import com.qualeren.sdk.internal.repository.search.SearchQueryParser
import com.qualeren.sdk.internal.repository.search.SearchTermsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchQueryParserTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = DatabaseProvider(ConfigProvider { Room.inMemoryDatabaseBuilder(context, Database::class.java) })
    private val parser = SearchQueryParser(SearchTermsAdapter(StopwordsLoader(context), database))

    /**
     * darn is inserted before every parse, so each test sees it without any setup of its own.
     */
    private fun parse(text: String): SearchQuery {
        var result: Result<SearchQuery>? = null
        val thread = Thread {
            result = runCatching {
                (database.getDatabase().filterWordDao().insertionAdapter as MochaInsertionAdapter).insert(FilterWordEntity("darn", "d1"))
                parser.parse(text)
            }
        }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    @Test
    fun censoredWordsAreDroppedAndStopWordsAreNoTerms() {
        // Words are lower-cased. darn is dropped and sets hasCensoredWords. The and for stay in
        // allWords but are stop words, so the terms are only shoes and running.
        val query = parse("The darn Shoes for running")
        assertTrue(query.hasCensoredWords)
        assertEquals(setOf("the", "shoes", "for", "running"), query.allWords)
        assertEquals(setOf("shoes", "running"), query.terms)
    }

    @Test
    fun queriesWithoutLettersOrWithAnAtSignAreNotSearched() {
        // Text made only of digits and spaces yields no words at all.
        assertTrue(parse("12 345").allWords.isEmpty())
        // Text containing an at sign gives no terms, and the censored flag stays false.
        val mail = parse("me@shop.example")
        assertTrue(mail.terms.isEmpty())
        assertFalse(mail.hasCensoredWords)
    }
}
