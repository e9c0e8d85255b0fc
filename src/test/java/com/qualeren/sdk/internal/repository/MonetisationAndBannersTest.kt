/*
 * Tests the link and logo lookups of MonetisationRepository and the reads of BannerStore, each
 * over an in-memory database. repository() takes four steps. It stores a client config with a
 * monetise URL format and a campaign id, and prepares the key store. It then waits for
 * RsaMessageSigner to have a key pair and hands the repository a QuickLinkUrlBuilder built from
 * these pieces. Database work goes through offMain, while getMonetisedLinkForDomain is called
 * straight on the test thread.
 */
package com.qualeren.sdk.internal.repository

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingPreferences
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.framework.api.ApiMarker
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.database.BannerEntity
import com.qualeren.sdk.internal.framework.database.BrandEntity
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.database.MochaInsertionAdapter
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner
import com.qualeren.sdk.internal.framework.security.SignerHolder
import com.qualeren.sdk.internal.repository.banners.BannerStore
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository
import com.squareup.moshi.Moshi
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MonetisationAndBannersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
    private val database = DatabaseProvider(ConfigProvider {
        Room.inMemoryDatabaseBuilder(context, Database::class.java)
    })

    /**
     * Runs block on another thread and rethrows any failure it had on the caller's thread.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun repository(): MonetisationRepository {
        val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("monetise_test", 0))
        // The URL format supplies the host of the built link, and the monetisation campaign id
        // becomes its campaign_id parameter.
        preferences.clientConfig.setValue("""{"monetize_url_format":"https://monetize.example/r/","campaign_ids":{"monetisation":"m-1"}}""")
        AndroidKeyStoreStandIn.install()
        val signer = RsaMessageSigner()
        // keyPair may still be null right after construction. So the main looper is idled, then
        // keyPair is polled up to 100 times, 50 ms apart (about five seconds), before the signer
        // goes into the link builder.
        ShadowLooper.idleMainLooper()
        for (i in 0 until 100) { if (signer.keyPair != null) break; Thread.sleep(50) }
        val holder = ClientConfigHolder(context, preferences, "root", LocaleTracker(context, preferences))
        // linkBuilder and database are set as fields after construction, not passed to a
        // constructor.
        return MonetisationRepository().apply {
            linkBuilder = QuickLinkUrlBuilder(holder, SignerHolder(signer), preferences, ApiMarker(), OnboardingPreferences(context))
            database = this@MonetisationAndBannersTest.database
        }
    }

    @Test
    fun monetisedLinkAndLogoForADomain() {
        val repository = repository()
        // The domain is passed unchanged, mixed-case host included, as the u query parameter.
        val link = Uri.parse(repository.getMonetisedLinkForDomain("https://www.Shop.example/sale"))
        assertEquals("monetize.example", link.host)
        assertEquals("https://www.Shop.example/sale", link.getQueryParameter("u"))
        assertEquals("m-1", link.getQueryParameter("campaign_id"))

        val logo = offMain {
            (database.getDatabase().brandsDao().insertAdapter as MochaInsertionAdapter).insert(
                BrandEntity(0, "b1", "store", "Shop", null, null, null, null, 5, "shop.example", null,
                    "https://img.example/w_96,h_96,q_80/shop.png", null, null, null, null, null, true))
            // The brand row is found by its domain. 48 replaces the width and height, and 10
            // replaces the quality, so w_96,h_96,q_80 becomes w_48,h_48,q_10. A domain with no
            // brand row gives null.
            repository.getLogoForDomain("shop.example", 48, 10) to repository.getLogoForDomain("other.example", 48, 10)
        }
        assertEquals("https://img.example/w_48,h_48,q_10/shop.png", logo.first)
        assertNull(logo.second)
    }

    @Test(expected = MochaSdkException::class)
    fun blankDomainHasNoMonetisedLink() {
        // A whitespace-only domain makes getMonetisedLinkForDomain throw MochaSdkException.
        repository().getMonetisedLinkForDomain("  ")
    }

    @Test
    fun storedBannerIsReadBackByUid() {
        // Both fields are set before any read. dataSource is the Moshi instance that reads the
        // banner JSON stored in the entity.
        val store = BannerStore().apply { database = this@MonetisationAndBannersTest.database; dataSource = moshi }
        val banners = offMain {
            (database.getDatabase().bannersDao().insertAdapter as MochaInsertionAdapter).insert(
                BannerEntity(0, "ban-1", """{"uid":"ban-1","name":"Sale","imageUrl":"https://img.example/b.png","link":"https://shop.example","created_at":7}"""))
            // The banner name comes from the stored JSON column, and an unknown uid gives null.
            Triple(store.getAllBanners(), store.getBannerByUid("ban-1"), store.getBannerByUid("none"))
        }
        assertEquals(1, banners.first.size)
        assertEquals("Sale", banners.second!!.name)
        assertNull(banners.third)
    }
}
