/*
 * Sets up process-wide state when the process starts: the log and RxJava error handlers, a
 * one-time copy of preferences from the old default store into the new app store, then app
 * initialization. The copy runs before the debug check, so it still happens when a debug build
 * with a non-"control" install variant returns early without calling AppHelpers.initializeApp.
 */
package com.calsara.keyboard

import android.app.Application
import android.content.Context
import app.core.AppHelpers
import app.core.LogFacade
import config.ErrorReporter
import config.InstallVariants
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import errors.DbUtil
import injection.InjectorDelegate
import injection.InjectorDelegateProvider
import injection.Keywords
import io.reactivex.plugins.RxJavaPlugins
import prefs.PreferencesNames
import keyboard.themes.SdkResultConsumer

open class CalsaraApplication : Application(), HasAndroidInjector, InjectorDelegateProvider {

    /**
     * Lateinit, so androidInjector() throws UninitializedPropertyAccessException if it is called
     * before this is assigned.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    val injectorDelegate = InjectorDelegate(Keywords())

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate() {
        super.onCreate()

        LogFacade.logger.apply {
            LogFacade.errorHandler = ErrorReporter
        }
        // Installs a global handler so errors that RxJava cannot deliver go to SdkResultConsumer
        // instead of being rethrown.
        RxJavaPlugins.setErrorHandler(SdkResultConsumer(1))

        val oldSharedPreferences = getSharedPreferences(PreferencesNames.defaultName(this), Context.MODE_PRIVATE)

        // Migration from the old preferences to the new ones, done only while the new ones are empty.
        val prefs = PreferencesNames.app(this)
        // The old store is never cleared, so the copy runs again on a later launch only if the new
        // store is empty once more; an empty old store means there is nothing to copy.
        if (prefs.all.isEmpty() && !oldSharedPreferences.all.isEmpty()) {
            val editor = prefs.edit()
            for ((key, value) in oldSharedPreferences.all) {
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Set<*> -> try {
                        // The cast checks only that the value is a Set, because of type erasure;
                        // anything thrown here is reported and just this key is skipped while the
                        // others still copy.
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet(key, value as Set<String>)
                    } catch (e: Throwable) {
                        DbUtil.reportError(e)
                    }
                }
            }
            editor.apply()
        }

        if (resources.getBoolean(R.bool.debugLogging)) {
            val installVariant =
                getSharedPreferences("InstallVariant", Context.MODE_PRIVATE)
                    .getString("install_variant", "")
            // Every entry maps to "control", so this is true only when the stored variant is
            // "control" and the list is non-empty; for example, a missing value reads as "" and
            // gives false.
            val isLimitedInstallVariant = InstallVariants.variants.map { "control" }.contains(installVariant)
            if (!isLimitedInstallVariant) {
                // Debug builds with an unknown install variant skip initialization here
                return
            }
        }
        LogFacade.logger.verbose("initializing with app context")
        AppHelpers.initializeApp(this)
    }

    companion object {
        const val DEFAULT_INT = 0

        /** Read by the RxJava error handler (SdkResultConsumer); no flags are set. */
        @JvmField
        var flags = DEFAULT_INT
    }
}
