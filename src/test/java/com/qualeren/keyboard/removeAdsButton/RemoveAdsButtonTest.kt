package com.qualeren.keyboard.removeAdsButton

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.webkit.WebView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.internal.SdkCore
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import removeads.RemoveAdsButton

/** The toolbar's remove-ads button in the keyboard service: the upgrade flow's campaign step. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun startKeyboard(): MochaIME {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()
        return ime
    }

    /** The synced client config, with the upgrade settings of [upgrade]. */
    private fun clientConfigWith(upgrade: ApiClientConfig.UpgradeConfig?) {
        val holder = ComponentHolder.removeAdsComponent.first as ClientConfigHolder
        val c = holder.clientConfig
        holder.clientConfig = ClientConfigSnapshot(c?.rootCampaignId, c?.syncConfig, c?.locale, c?.translations, c?.eventsConfig,
            c?.monetizeUrl, c?.privacyPolicyUrl, c?.termsOfServiceUrl, c?.searchUrl, c?.suggestionUrl, c?.adServerUrl,
            c?.bannerAdvertDuration, c?.ikbSearchUrl, c?.advancedTracking ?: false, c?.searchConfig, c?.defaultSearchConfig,
            c?.advertsConfig, c?.defaultChannelOverride, upgrade)
    }

    @Test
    fun theRemoveAdsButtonOpensTheCampaignAndTheKeyboardGoesAdFreeForItsPeriod() {
        val ime = startKeyboard()
        val button = ime.buttonsFlow.value.filterIsInstance<RemoveAdsButton>().single()
        assertEquals("remove_ads", button.title)
        val adFree = ComponentHolder.removeAdsComponent.removeAdsManager()
        adFree.adsPrefs.prefs.edit().clear().commit()

        // Without upgrade settings in the client config the tap grants nothing and opens nothing.
        clientConfigWith(null)
        button.onAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adFree.isAdFree())
        assertNull(ime.viewOverKeyboardAndToolbar)

        clientConfigWith(ApiClientConfig.UpgradeConfig(86400L, "https://store.example/app"))
        // Links are signed with the SDK's key pair, made in the background at the SDK's first start
        // in this test process (a later test's start reuses that graph): made here if still missing.
        val core = MochaSdk::class.java.getDeclaredField("sdk").apply { isAccessible = true }.get(null) as SdkCore
        val signer = core.monetisationRepository.linkBuilder.security.signer
        if (signer.keyPair == null) signer.generateKeyPair2()
        button.onAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adFree.isAdFree())
        val panel = (ime.viewOverKeyboardAndToolbar as ViewGroup).getChildAt(0) as ExpandableBrowserView
        val page = Uri.parse(shadowOf(panel.findViewById<WebView>(com.jalbedor.browser.R.id.browserWebView)).lastLoadedUrl)
        assertTrue(page.toString(), page.toString().contains("store.example"))
    }
}
