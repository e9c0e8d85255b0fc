/*
 * Routes each launch. An "open-url-in-browser" extra opens that URL and closes. Debug builds whose
 * stored install variant is not "control" go to DebugConfigActivity. Otherwise the app is
 * initialized, and then either the main screen opens, if ActivationConfig reports activation, or
 * ActivationConfig.onActivationRequired is called.
 */
package com.calsara.keyboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.AppHelpers
import android.content.Context
import config.InstallVariants
import startup.ActivationConfig

class EntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openUrl = intent.extras?.getString("open-url-in-browser")
        if (openUrl != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openUrl)))
            // Finishing right after the handoff keeps this screen out of the back stack.
            finish()
            return
        }

        val isDebug = resources.getBoolean(R.bool.debugLogging)
        val isLimitedInstallVariant = run {
            val installVariant =
                getSharedPreferences("InstallVariant", Context.MODE_PRIVATE)
                    .getString("install_variant", "")
            InstallVariants.variants.map { "control" }
                .contains(installVariant)
        }
        // In this case initializeApp is not called here, and CalsaraApplication also skips it.
        if (isDebug && !isLimitedInstallVariant) {
            // The test variant can be overridden in debug
            startActivity(Intent(this, DebugConfigActivity::class.java))
            finish()
        } else {
            if (ActivationConfig.getInstance().isActivated()) {
                val startupIntent = Intent()
                AppHelpers.initializeApp(applicationContext)
                startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The target is named by a string, so the compiler does not check that this class
                // exists.
                startupIntent.setClassName(this, "com.calsara.keyboard.features.mainApp.MainAppActivity")
                startActivity(startupIntent)
                finish()
            } else {
                AppHelpers.initializeApp(applicationContext)
                // The activity is not finished on this path.
                ActivationConfig.onActivationRequired()
            }
        }
    }
}
