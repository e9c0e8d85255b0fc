/*
 * Tests link building under Robolectric, with AndroidKeyStoreStandIn installed before
 * RsaMessageSigner is created so that a key pair can be generated. QuickLinkUrlBuilder puts the
 * monetisation campaign id from the client config, the stored zsb value, the signer's public key
 * and a signature into query parameters on a base URL. Another test verifies a signature against
 * the public key with SHA256withRSA/PSS. MochaLinkWrapper appends zsb to plain links only when a
 * value is stored.
 */
package com.qualeren.sdk.internal

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingPreferences
import com.qualeren.sdk.internal.framework.api.ApiMarker
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner
import com.qualeren.sdk.internal.framework.security.SignerHolder
import com.squareup.moshi.Moshi
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignedLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = FrameworkPreferences(Moshi.Builder().add(ApiImplementationConfigAdapter()).build(), context.getSharedPreferences("links_test", 0))

    /**
     * The key pair appears asynchronously. After draining the main looper, this polls every 50 ms
     * for at most 100 tries, about five seconds, and returns the signer even if no key arrived.
     */
    private fun signer(): RsaMessageSigner {
        AndroidKeyStoreStandIn.install()
        val signer = RsaMessageSigner()
        ShadowLooper.idleMainLooper()
        for (i in 0 until 100) { if (signer.keyPair != null) break; Thread.sleep(50) }
        return signer
    }

    @Test
    fun quickLinkUrlCarriesCampaignKeyAndSignature() {
        // Only the monetisation campaign id is configured, and it becomes the campaign_id
        // parameter.
        preferences.clientConfig.setValue("""{"campaign_ids":{"monetisation":"m-7"}}""")
        preferences.zsb.set("partner9")
        preferences.userLocale.set("en_US")
        val holder = ClientConfigHolder(context, preferences, "root", LocaleTracker(context, preferences))
        val signer = signer()
        assertNotNull(signer.keyPair)
        val builder = QuickLinkUrlBuilder(holder, SignerHolder(signer), preferences, ApiMarker(), OnboardingPreferences(context))

        // The target URL contains a space and the base ends in "//". The checks show that the
        // trailing slashes are trimmed to path "/q" and that u decodes back to the raw target.
        val url = Uri.parse(builder.buildUrl("https://shop.example/a b", "https://links.example/q//"))
        assertEquals("links.example", url.host)
        assertEquals("/q", url.path)
        // Parameter order is fixed: u, campaign_id, zsb, pk, signature.
        assertEquals(listOf("u", "campaign_id", "zsb", "pk", "signature"), url.queryParameterNames.toList())
        assertEquals("https://shop.example/a b", url.getQueryParameter("u"))
        assertEquals("m-7", url.getQueryParameter("campaign_id"))
        // pk is the URL-safe Base64 encoding of the public key's encoded bytes.
        val pk = Base64.decode(url.getQueryParameter("pk"), Base64.URL_SAFE)
        assertTrue(pk.contentEquals(signer.keyPair.public.encoded))
        // The signature parameter is only checked to be 1 to 32 lowercase hex digits here, not
        // verified.
        assertTrue(url.getQueryParameter("signature")!!.matches(Regex("[0-9a-f]{1,32}")))
    }

    @Test
    fun signatureVerifiesWithThePublicKey() {
        val signer = signer()
        val data = "u=x&campaign_id=y".toByteArray()
        // The check uses the SHA256withRSA/PSS algorithm over the raw bytes, so passing shows that
        // sign produces a matching PSS signature.
        val check = java.security.Signature.getInstance("SHA256withRSA/PSS")
        check.initVerify(signer.keyPair.public)
        check.update(data)
        assertTrue(check.verify(signer.sign(data)))
    }

    @Test
    fun plainLinksGetThePartnerTagOnlyWhenStored() {
        val wrapper = MochaLinkWrapper(preferences)
        preferences.zsb.set(null)
        // With zsb null the URL comes back unchanged. Once zsb is set it is appended with "&",
        // since the URL already has a query.
        assertEquals("https://a.example/p?q=1", wrapper.createLink("https://a.example/p?q=1").url)
        preferences.zsb.set("z1")
        assertEquals("https://a.example/p?q=1&zsb=z1", wrapper.createLink("https://a.example/p?q=1").url)
    }
}
