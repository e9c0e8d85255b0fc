/*
 * Exercises RecentSearchesRepository over real SharedPreferences wrapped in FrameworkPreferences,
 * with Dispatchers.Unconfined so its suspending calls run on the runBlocking thread; two
 * repositories built over the same settings share what is stored.
 */
package com.qualeren.sdk.search.internal.recents

import android.content.Context
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentSearchesRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().build()
    private val settings = FrameworkPreferences(moshi, context.getSharedPreferences("recents_test", 0))

    private fun repository() = RecentSearchesRepository(moshi, settings, Dispatchers.Unconfined)

    @Test
    fun recentSearchesAreKeptLowercaseNewestFirstWithoutRepeatsUpToTen() = runBlocking {
        val recents = repository()
        (1..11).forEach { recents.addRecent("query $it") }
        recents.addRecent("Shoes")
        recents.addRecent("QUERY 11")

        // A new repository over the same settings reads what was stored.
        val stored = repository().loadRecents()
        // Eleven adds leave query 11 down to query 2, the oldest dropped at ten; "Shoes" then goes
        // first as "shoes", and "QUERY 11" moves the existing "query 11" back to the front instead
        // of repeating it, giving query 11, shoes, query 10 and so on down to query 3.
        assertEquals(listOf("query 11", "shoes", "query 10", "query 9"), stored.take(4))
        assertEquals(10, stored.size)

        // Removal also goes by the lowercased text, so "Shoes" removes the stored "shoes" and
        // leaves nine.
        recents.removeRecent("Shoes")
        assertEquals(9, recents.loadRecents().size)
        recents.clearRecents()
        assertEquals(emptyList<String>(), recents.loadRecents())
    }

    @Test
    fun storedValueThatDoesNotDecodeReadsAsNoRecents() = runBlocking {
        settings.recentsStorage.setValue("not json [")
        assertEquals(emptyList<String>(), repository().loadRecents())
    }
}
