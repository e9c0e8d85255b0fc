/*
 * Checks ProductSearcher with full-text search off: a name match is topped up with default
 * products up to the configured limit of three. A query below the minimum length returns null. The
 * storage's config adapter is replaced with one that has ApiImplementationConfigAdapter
 * registered, before the config JSON is set. Rows are then seeded and both searches run on one
 * worker thread.
 */
package com.qualeren.sdk.internal.repository.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.di.TestFramework
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ProductSearcherTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * A shop-channel query with the text as its only term in both sets.
     */
    private fun query(text: String) = RawSearchQuery(text, setOf(text), setOf(text), SearchChannel.shopSdkChannel,
        false, true, false, null, null, 0)

    @Test
    fun withoutFullTextANameMatchIsToppedUpWithDefaultProductsAndShortQueriesFindNothing() {
        val framework = TestFramework.install(app)
        // The adapter is set before clientConfig.set, so the JSON below is read with it.
        framework.storage.clientConfigAdapter = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
            .adapter(ApiClientConfig::class.java)
        framework.storage.clientConfig.set("""{"search_config":{"fts_search":false,"max_products_to_search":3,""" +
            """"products_default_config":{"supplement_results":true}}}""")
        val searcher = ProductSearcher()
        val (found, short) = Executors.newSingleThreadExecutor().submit<Pair<List<*>?, List<*>?>> {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Products p1 to p3 get mocha_rank 0, 1 and 2.
            listOf("Running shoes", "Gift card", "Tote bag").forEachIndexed { i, name ->
                db.execSQL("INSERT INTO products (rowid, uid, name, short_name, mocha_rank) VALUES (?, ?, ?, ?, ?)",
                    arrayOf(i + 1, "p${i + 1}", name, name, i))
            }
            // The gift card and the shoes are default products; the shoes are found already, so
            // only the gift card is added.
            listOf("p1", "p2").forEach {
                db.execSQL("INSERT INTO products_keywords (uid, product_uid, keyword) VALUES (?, ?, ?)", arrayOf("d-$it", it, "_default_product"))
            }
            // Both searches run after the inserts on the same thread; "shoe" matches "Running
            // shoes", and "sh" has only two characters.
            Pair(searcher.search(query("shoe")), searcher.search(query("sh")))
        }.get()

        // p1 is the name match and p2 the default top-up; p1 is not repeated, and p3 is neither
        // matched nor default, so two results remain under the limit of three.
        assertEquals(listOf("p1", "p2"), found!!.map { (it as com.qualeren.sdk.Product).uid })
        // A two-character query yields null, not an empty list.
        assertNull(short)
    }
}
