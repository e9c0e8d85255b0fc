package com.calsara.keyboard

import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import java.lang.reflect.Modifier
import keystore.AndroidKeyStoreStandIn
import startup.ActivationConfig

/**
 * The program's application as the tests' host starts it: a phone runs the manifest's providers
 * (androidx.startup: WorkManager and the ads SDK) before the application's onCreate, Robolectric 4.18
 * does not, so this runs the startup provider first.
 *
 * MochaSdk starts once per test sandbox (a later start answers SDK_ALREADY_INITIALIZED), so the SDK
 * graphs that the first start stored in its ComponentHolder are kept and put back at each later
 * start: a test that swapped one for a hand-built graph leaves the next test the started SDK.
 */
class TestCalsaraApplication : CalsaraApplication() {
    override fun onCreate() {
        // A phone has the Android key store that the SDK's link signer takes its key from; the host has its stand-in.
        AndroidKeyStoreStandIn.install()
        // A new process holds no activation state nor keyboard dependencies of an earlier application.
        ActivationConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        injection.ComponentHolder::class.java.getDeclaredField("current").apply { isAccessible = true }.set(null, null)
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        super.onCreate()
        val fields = ComponentHolder::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
        val kept = startedGraphs
        if (kept == null) startedGraphs = fields.associateWith { it.get(null) } else kept.forEach { (field, value) -> field.set(null, value) }
    }

    companion object {
        private var startedGraphs: Map<java.lang.reflect.Field, Any?>? = null
    }
}
