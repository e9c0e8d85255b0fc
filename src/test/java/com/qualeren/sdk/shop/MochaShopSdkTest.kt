/*
 * Runs MochaShopSdk as the shop component's factory builds it over TestFramework's storage and
 * search route. The first test fills the product tables of the framework database directly, runs a
 * category search through ShopSearchFunction, hands the result to RecommendationsReceiver and
 * reads the recommendations back from the SDK. The second checks which of the SDK's switches reach
 * shopEnabledLiveData.
 */
package com.qualeren.sdk.shop

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.gifs.di.GifsServiceProvider
import com.qualeren.sdk.internal.framework.di.TestFramework
import dagger.internal.InstanceFactory
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MochaShopSdkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aConversationCategoryGivesItsSocialCommerceProductsAsRecommendations() {
        val framework = TestFramework.install(app)
        // Built by the factory that MochaSdk.start uses for the shop component.
        val sdk = GifsServiceProvider(InstanceFactory.create(framework.storage),
            InstanceFactory.create(framework.searchRoute.get())).get() as MochaShopSdk
        // mocha.db is read off the main thread, as the shop's queue does on the computation scheduler.
        Executors.newSingleThreadExecutor().submit {
            val db = framework.databaseProxy.database.openHelper.writableDatabase
            // Three products with rowids 1 to 3, each uid also used as name and short name and its
            // rowid as mocha_rank; dress and scarf go into fashion, pizza into food.
            listOf(Triple(1, "dress", "fashion"), Triple(2, "pizza", "food"), Triple(3, "scarf", "fashion")).forEach { (id, uid, category) ->
                db.execSQL("INSERT INTO products (rowid, uid, name, short_name, mocha_rank) VALUES (?, ?, ?, ?, ?)", arrayOf(id, uid, uid, uid, id))
                db.execSQL("INSERT INTO products_categories (category, rowid) VALUES (?, ?)", arrayOf(category, id))
            }
            // The scarf is not tagged as a social commerce product.
            listOf("dress", "pizza").forEach {
                db.execSQL("INSERT INTO products_keywords (uid, product_uid, keyword) VALUES (?, ?, ?)", arrayOf("k-$it", it, "_social_commerce_product"))
            }
            // The submitted block is awaited by the get() after it, which rethrows any exception
            // from the executor thread wrapped in an ExecutionException, so a failing insert or
            // search fails the test.
            RecommendationsReceiver(sdk).accept(ShopSearchFunction(sdk).invoke("fashion"))
        }.get()

        // Only dress is both in the fashion category and tagged, so exactly one uid is expected:
        // pizza fails the category and scarf the tag.
        assertEquals(listOf("dress"), sdk.recommendations()!!.products.map { it.uid })
        assertEquals(true, sdk.shopEnabled())
    }

    @Test
    fun onlyTheShopSwitchUpdatesTheShopEnabledLiveData() {
        val framework = TestFramework.install(app)
        val sdk = GifsServiceProvider(InstanceFactory.create(framework.storage),
            InstanceFactory.create(framework.searchRoute.get())).get() as MochaShopSdk
        sdk.notificationsEnabled(false)
        // Idling the main looper lets any value posted to the LiveData from another thread arrive
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sdk.shopEnabledLiveData().value)

        sdk.shopEnabled(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, sdk.shopEnabledLiveData().value)
    }
}
