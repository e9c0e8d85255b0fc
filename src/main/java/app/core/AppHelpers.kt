package app.core

import android.content.Context
import app.di3.BrowserComponentDependencies
import app.di3.ComponentHolder
import app.keyboard.core.SuggestionAnalyticsHandler
import app.startup.StartupInitializer
import app.ui.SwitchDrawables
import com.calsara.keyboard.CalsaraApplication
import com.calsara.keyboard.R
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.MochaSdkConfig
import config.InstallVariants
import startup.ActivationConfig
import variants.TestVariant

/** The program's start, shared by the Application, the launcher and the keyboard service. */
object AppHelpers {
    @Volatile
    private var initializedFor: Context? = null

    /**
     * Sets up the program once per application: the activation state, the SDK and the dependency
     * graph. Later calls with the same application do nothing.
     */
    @JvmStatic
    @Synchronized
    fun initializeApp(context: Context) {
        val app = context.applicationContext
        if (initializedFor === app) return
        initializedFor = app
        ActivationConfig.init(app)
        val sdkConfig = sdkConfig(app)
        val component = ComponentHolder.init(app, sdkConfig)
        // The SDK reads the root component (analytics, the ad-click listener) while it starts.
        MochaSdk.start(app, sdkConfig)
        // The SDK's search events (suggestion, brand, product and quick-link picks, the search
        // and recent-search panels) go to the app's analytics.
        val sdkEvents = SuggestionAnalyticsHandler(component.analytics)
        MochaSdk.Analytics().analyticEventLiveData().observeForever { sdkEvents.invoke(it) }
        // The start-up job: once synced content is in and the keyboard is active, the new-content
        // check is queued (StartupJob through ContentUpdatesScheduler).
        (app as? CalsaraApplication)?.let { StartupInitializer(it).onCreate() }
        fillHolders(app, component)
    }

    /**
     * The SDK configuration: the build's campaign and the install variant that DebugConfigActivity
     * stored (the "control" variant when none was chosen).
     */
    @JvmStatic
    fun sdkConfig(context: Context): MochaSdkConfig {
        val variant = context.getSharedPreferences("InstallVariant", Context.MODE_PRIVATE)
            .getString("install_variant", null)
            ?.takeIf { it.isNotEmpty() }
            ?: InstallVariants.CONTROL
        return MochaSdkConfig(context.getString(R.string.mocha_campaign_id), TestVariant(variant))
    }

    /**
     * Runs an SDK job (a suspend block) off the main thread; onResult, when given, gets what the
     * block returned there. A failure is logged and not passed on.
     */
    @JvmStatic
    fun launchSdkJob(block: suspend () -> Any?, onResult: ((Any?) -> Unit)?) =
        support.AsyncRunner.launch({
            val result = block()
            onResult?.invoke(result)
        }, null)

    /** The holders that the screens and the keyboard read the graph from. */
    private fun fillHolders(app: Context, component: BrowserComponentDependencies) {
        SwitchDrawables.styleHolder = component
        (app as? CalsaraApplication)?.androidInjector = component.androidInjector()
    }
}
