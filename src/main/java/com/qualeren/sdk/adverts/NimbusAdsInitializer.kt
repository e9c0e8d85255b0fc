/*
 * An androidx.startup initializer picks debug or release ad SDK keys from a boolean resource. Only
 * when both keys are non-empty does it fill the session singletons, register activity lifecycle
 * callbacks, launch session start and device-info loading, set sandbox mode, add a debug logger in
 * debug builds and mark the SDK initialized. It returns NimbusAds in every case.
 */
package com.qualeren.sdk.adverts

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.redraw.keyboard.R
import config.NimbusConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugLogger
import nimbus.NimbusAds
import platform.AppHolder
import platform.AppScopes
import platform.LoggerRegistry
import platform.NimbusSession
import status.SdkState

class NimbusAdsInitializer : Initializer<Any> {

    /**
     * No dependencies, so this initializer does not wait for any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()

    override fun create(context: Context): Any {
        // This one flag chooses the key resources, the config's debugMode and whether a debug
        // logger is added.
        val isDebug = context.resources.getBoolean(R.bool.mocha_platform_debug)

        val config =
            if (isDebug) {
                NimbusConfig(
                    publisherKey = context.resources.getString(R.string.mocha_nimbus_sdk_debug_publisher_key),
                    apiKey = context.resources.getString(R.string.mocha_nimbus_sdk_debug_api_key),
                    debugMode = true,
                )
            } else {
                NimbusConfig(
                    publisherKey = context.resources.getString(R.string.mocha_nimbus_sdk_publisher_key),
                    apiKey = context.resources.getString(R.string.mocha_nimbus_sdk_api_key),
                    debugMode = false,
                )
            }

        // If either key is empty, nothing is configured and SdkState.initialized stays unchanged.
        if (config.publisherKey.isNotEmpty() && config.apiKey.isNotEmpty()) {
            val publisherKey = config.publisherKey
            val apiKey = config.apiKey
            val scope = AppScopes.scope

            // Must be assigned before the next lines, which read AppHolder.application.
            AppHolder.application = context.applicationContext as Application
            NimbusSession.apiKey = apiKey
            NimbusSession.publisherKey = publisherKey
            AppHolder.application.registerActivityLifecycleCallbacks(NimbusSession.lifecycleCallbacks)
            // The current activity is recorded only when the passed context is itself an Activity.
            if (context is Activity) {
                NimbusSession.currentActivity = WeakReference(context)
            }
            // Both coroutines are launched without waiting, so create returns before they finish;
            // device info loads on the IO dispatcher.
            scope.launch { NimbusSession.startSession() }
            scope.launch(Dispatchers.IO) { NimbusSession.loadDeviceInfo() }
            NimbusAds.sandbox = config.debugMode

            if (isDebug) {
                LoggerRegistry.loggers += DebugLogger()
            }

            SdkState.initialized = true
        }

        return NimbusAds
    }
}
