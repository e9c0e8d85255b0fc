package com.calsara.keyboard

import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider

/**
 * The program's application as the tests' host starts it: a phone runs the manifest's providers
 * (androidx.startup: WorkManager and the ads SDK) before the application's onCreate, Robolectric 4.18
 * does not, so this runs the startup provider first.
 */
class TestCalsaraApplication : CalsaraApplication() {
    override fun onCreate() {
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        super.onCreate()
    }
}
