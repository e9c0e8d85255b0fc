/*
 * Exercises ClientConfigHolder over a FrameworkPreferences backed by real SharedPreferences under
 * Robolectric. Each test writes a JSON client config into preferences, sets the user locale, and
 * builds a new holder to resolve a snapshot. The snapshot layers a matching locale override over
 * the base values, and layers per-channel search settings over those. The tests cover defaults
 * with no stored config, locale override merging, campaign URL building, channel resolution
 * including a channel override preference, and an unparseable stored config.
 */
package com.qualeren.sdk.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.CampaignType
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientConfigHolderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * ApiImplementationConfigAdapter is needed to read implementation_config; its number lists
     * come back as doubles.
     */
    private val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
    private val preferences = FrameworkPreferences(moshi, context.getSharedPreferences("mocha_test", 0))

    /**
     * The base config sets brand and ads campaigns, a 30-minute sync interval, and search settings
     * with a "shop" channel override. The fr_GB entry overrides the privacy URL, the brand
     * campaign and fts_search.
     */
    private val config = """
        {"client_name":"calsara","privacy_policy_url":"https://base.example/privacy",
         "terms_url":"https://base.example/terms","campaign_ids":{"brand":"b1","ads":"a1"},
         "sync_config":{"start_ref":"r0","update_interval_minutes":30},
         "search_config":{"fts_search":false,"max_brands_to_search":5,
            "overrides":{"shop":{"max_brands_to_search":7}}},
         "implementation_config":{"color":"red","sizes":[1,2]},
         "overrides":{"fr_GB":{"privacy_policy_url":"https://gb.example/privacy",
            "campaign_ids":{"brand":"b-gb"},"search_config":{"fts_search":true}}}}
    """.trimIndent()

    /**
     * Stores the locale before building the holder and its LocaleTracker on the shared
     * preferences, so both see it.
     */
    private fun holder(locale: String?): ClientConfigHolder {
        preferences.userLocale.set(locale)
        return ClientConfigHolder(context, preferences, "root", LocaleTracker(context, preferences))
    }

    @Test
    fun withoutStoredConfigDefaultsApply() {
        // With no stored config the snapshot falls back to defaults: locale "root", a daily sync
        // of 24 × 60 = 1440 minutes, events enabled, no privacy URL, 9 results and the default
        // channel enabled.
        val snapshot = holder("en_US").requireClientConfig()
        assertEquals("root", snapshot.locale)
        assertEquals(24L * 60L, snapshot.syncConfig.updateIntervalMinutes)
        assertTrue(snapshot.eventsConfig.enabled)
        assertNull(snapshot.privacyPolicyUrl)
        assertEquals(9, snapshot.getMaxResults(SearchChannel.defaultChannel))
        assertTrue(snapshot.isChannelEnabled(SearchChannel.defaultChannel))
        // The CONFIG campaign uses the "root" key here, giving "config/root/head".
        assertEquals("config/root/head", holder("en_US").buildCampaignUrl(CampaignType.CONFIG))
    }

    @Test
    fun localeConfigMatchedBySuffixOverridesBase() {
        preferences.clientConfig.setValue(config)
        // en_GB has no entry of its own; it is matched to the fr_GB override by the "_GB" suffix.
        val holder = holder("en_GB")
        val snapshot = holder.requireClientConfig()
        // Fields set in fr_GB win, while fields it leaves out, such as terms_url and sync_config,
        // keep their base values.
        assertEquals("https://gb.example/privacy", snapshot.privacyPolicyUrl)
        assertEquals("https://base.example/terms", snapshot.termsOfServiceUrl)
        assertEquals(30L, snapshot.syncConfig.updateIntervalMinutes)
        // The brand campaign resolves to the override "b-gb" and ads keeps "a1". VIBES has no
        // campaign id at all, so it falls back to "root".
        assertEquals("brands/b-gb/head", holder.buildCampaignUrl(CampaignType.BRANDS))
        assertEquals("ads/a1/head", holder.buildCampaignUrl(CampaignType.ADVERTS))
        assertEquals("vibes/root/head", holder.buildCampaignUrl(CampaignType.VIBES))
        // The JSON integers 1 and 2 in implementation_config come back as the doubles 1.0 and 2.0
        // under lists["sizes"].
        assertEquals(listOf(1.0, 2.0), preferences.apiClientConfig!!.apiImplementationConfig!!.lists["sizes"])
    }

    @Test
    fun channelSettingsResolveLocaleThenBaseThenChannel() {
        preferences.clientConfig.setValue(config)
        // de_DE matches no override, so search settings come from the base: fts_search is false,
        // the default channel reports disabled, and the maximum is 5.
        val snapshot = holder("de_DE").requireClientConfig()
        assertFalse(snapshot.isChannelEnabled(SearchChannel.defaultChannel))
        assertEquals(5, snapshot.getMaxResults(SearchChannel.defaultChannel))
        // The shop channel takes 7 from its entry under the search_config overrides.
        assertEquals(7, snapshot.getMaxResults(SearchChannel.shopSdkChannel))
        // Once the channel override is set, even the default channel reads the shop settings. The
        // snapshot taken earlier sees this without being rebuilt.
        preferences.channelOverride.set("shop")
        assertEquals(7, snapshot.getMaxResults(SearchChannel.defaultChannel))
        // fr_GB turns fts_search on, and that enables the default channel.
        assertTrue(holder("fr_GB").requireClientConfig().isChannelEnabled(SearchChannel.defaultChannel))
    }

    @Test
    fun brokenStoredConfigCountsAsNone() {
        preferences.clientConfig.setValue("{not json")
        // Unparseable JSON gives a null parsed config rather than an exception.
        assertNull(preferences.apiClientConfig)
        val holder = holder("en_US")
        // With clientConfig set to null, requireClientConfig throws instead of returning a default
        // snapshot.
        holder.clientConfig = null
        assertThrows(MochaSdkException::class.java) { holder.requireClientConfig() }
    }
}
