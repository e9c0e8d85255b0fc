/*
 * Tests BrandSearchRepository's ranked brand search and its keyword prefix lookup over seeded
 * rows. repository() installs the framework and sets a client config with full-text search off, a
 * limit of three brands and default-brand top-up on. It then seeds four brands and five keywords
 * and builds the repository. offMain runs each database step on a fresh single-thread executor and
 * waits for it. search wraps the text in a default-channel RawSearchQuery and maps the results to
 * brand uids.
 */
package com.qualeren.sdk.internal.repository.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.Brand
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity
import com.qualeren.sdk.internal.framework.di.TestFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BrandSearchRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    // mocha.db is read off the main thread only, as the searches' callers do.
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun repository(): BrandSearchRepository {
        val framework = TestFramework.install(app)
        // Full-text search off, at most three brands per search, and default brands added to fill
        // the remaining places.
        framework.preferences.clientConfig.set("""{"search_config":{"fts_search":false,"max_brands_to_search":3,""" +
            """"brands_default_config":{"supplement_results":true}}}""")
        offMain {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Brands with their mocha_rank: nike 2, adidas 5, def1 1, def2 3.
            for ((row, name, rank) in listOf(Triple(1, "nike", 2), Triple(2, "adidas", 5), Triple(3, "def1", 1), Triple(4, "def2", 3))) {
                db.execSQL("INSERT INTO brands (rowid, uid, type, short_name, link, mocha_rank) VALUES (?, ?, 'web', ?, ?, ?)",
                    arrayOf(row, "b-$name", name, "https://$name.example", rank))
            }
            // nike has its own keywords "nike" and "nikon" and is also a default brand; def1 and
            // def2 are defaults only.
            for ((uid, brand, keyword) in listOf(Triple("k1", "nike", "nike"), Triple("k2", "def1", "_default_brand"),
                    Triple("k3", "def2", "_default_brand"), Triple("k4", "nike", "_default_brand"), Triple("k5", "nike", "nikon"))) {
                db.execSQL("INSERT INTO brands_keywords (uid, brand_uid, keyword) VALUES (?, ?, ?)", arrayOf(uid, "b-$brand", keyword))
            }
        }
        // The repository is built on an executor like every other database step.
        return offMain { BrandSearchRepository() }
    }

    private fun search(repository: BrandSearchRepository, text: String) = offMain {
        val query = RawSearchQuery(text, setOf(text), setOf(text), SearchChannel.defaultChannel, true, false, false, null, null, 0)
        // A null result from search stays null instead of becoming an empty list.
        repository.search(query)?.map { (it as Brand).uid }
    }

    @Test
    fun keywordBrandsComeFirstThenDefaultBrandsTopUpWithoutRepeats() {
        // The defaults are taken by ascending mocha_rank: def1 (1), nike (2), def2 (3). For
        // "adid", adidas leaves two places, filled by def1 and nike. For "nike", nike is skipped
        // as a default, so def1 and def2 fill the places.
        val repository = repository()
        // The keyword ranker finds nike; the defaults fill the other two places, nike left out.
        assertEquals(listOf("b-nike", "b-def1", "b-def2"), search(repository, "nike"))
        // No keyword equals "adid": the short_name LIKE search finds adidas, then the best-ranked defaults.
        assertEquals(listOf("b-adidas", "b-def1", "b-nike"), search(repository, "adid"))
        // Shorter than the minimum length of 4: no search.
        assertNull(search(repository, "nik"))
    }

    @Test
    fun cashbackSearchMatchesKeywordPrefixesOfTheLowercasedText() {
        val repository = repository()
        // " NIK " is trimmed and lowercased to "nik", a prefix of "nike" and "nikon" but not of
        // "_default_brand"; the minimum length of search does not apply here, and sorting makes
        // the order irrelevant.
        assertEquals(listOf("nike", "nikon"), offMain { repository.localSearch(" NIK ").brands!!.map { (it as BrandKeywordEntity).keyword }.sorted() })
        // No keyword starts with "reebok", and the result is null rather than empty.
        assertNull(offMain { repository.localSearch("reebok").brands })
        // Text of punctuation only also gives null.
        assertNull(offMain { repository.localSearch("!!!!").brands })
    }
}
