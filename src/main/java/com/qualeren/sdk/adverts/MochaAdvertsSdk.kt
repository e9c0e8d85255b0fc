package com.qualeren.sdk.adverts

import ads.AdManager
import nimbus.NimbusAds
import platform.AppHolder
import platform.NimbusSession
import platform.LoggerRegistry
import platform.AppScopes
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder
import com.qualeren.sdk.ump.ConsentDependencies
import javax.inject.Provider
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pool.OrderedRegistry

/**
 * Advertisement SDK - manages ad-related functionality.
 * 
 * Creates ad controllers for the different placements (above keyboard, fullscreen,
 * onboarding interstitial, social hub) based on the client configuration.
 * 
 * @see NimbusAdController for ad controller logic
 */
@Keep
public class MochaAdvertsSdk {
    
    /**
     * Context the SDK was created with.
     */
    @JvmField
    val context: Context
    
    /**
     * Campaign ID passed at creation.
     */
    private val campaignID: String
    
    /**
     * Client configuration holder for accessing advert settings.
     */
    private val clientConfigLoader: ClientConfigHolder
    
    /**
     * Lazy-loaded ad manager - created when first accessed.
     */
    private val adManager: AdManager by lazy {
        // A single AdManager, built on first use, is shared by every controller this instance
        // creates.
        AdManager()
    }
    
    /**
     * User ID appended to the ad server URL.
     */
    private val userId: String
    
    /**
     * Cached formatted ad server URL.
     * Computed once and reused.
     */
    private var formattedAdServerUrl: String? = null

    /**
     * Creates a new MochaAdvertsSdk instance.
     * 
     * Initializes the ads SDK when its keys are not set yet.
     * 
     * @param context Context
     * @param campaignID Campaign ID
     * @param clientConfigLoader Client configuration holder
     * @param userId User ID appended to the ad server URL
     * @param nimbusAdsInitializer Holder of the context used for the ads SDK initialization
     */
    public constructor(
        context: Context,
        campaignID: String,
        clientConfigLoader: ClientConfigHolder,
        userId: String,
        nimbusAdsInitializer: ContextHolder
    ) {
        this.context = context
        this.campaignID = campaignID
        this.clientConfigLoader = clientConfigLoader
        this.userId = userId
        
        // The ads SDK setup uses the holder's context, not the context field. The
        // applicationContext cast below throws if it is not an Application.
        val context_: Context = nimbusAdsInitializer.context
        val adDebugEnabled: Boolean = NimbusAds.sandbox
        
        // Initialize the ads SDK only once (skipped when its keys are already set)
        if (NimbusSession.publisherKey.length <= 0 || NimbusSession.apiKey.length <= 0) {
            // Get coroutine scope
            val scope = AppScopes.scope
            
            // Set application context
            AppHolder.application = context_.applicationContext as Application
            
            // Set default API keys (placeholder values)
            NimbusSession.apiKey = "null"
            // Both keys are now non-empty, so the guard above fails and later constructions in the
            // same process skip this whole setup block.
            NimbusSession.publisherKey = "null"
            
            // Register activity lifecycle callbacks
            AppHolder.application.registerActivityLifecycleCallbacks(
                NimbusSession.lifecycleCallbacks
            )
            
            // Store activity reference if context is an activity
            if (context_ is Activity) {
                // A WeakReference is used so that holding the activity does not keep it from being
                // garbage collected.
                NimbusSession.currentActivity = WeakReference(context_)
            }
            
            // Launch the ads SDK initialization coroutines
            scope.launch { NimbusSession.startSession() }
            // The startup coroutine runs on the scope's own dispatcher; the background one runs on
            // Dispatchers.IO.
            scope.launch(Dispatchers.IO) { NimbusSession.loadDeviceInfo() }
            
            // Enable debug mode if configured
            NimbusAds.sandbox = context_.resources.getBoolean(2131034135)
            
            // Register the advert listener if debug mode is on
            if (NimbusAds.sandbox) {
                // The listener is registered only when the flag read from resources just above is
                // true.
                val advertTag = AdvertTag()
                LoggerRegistry.loggers.add(advertTag)
            }
            
            NimbusAds.videoDebug = true
        }
    }
    
    /**
     * Builds the ad server URL from config, with the campaign placeholder replaced
     * and the user ID appended.
     * 
     * @return Formatted ad server URL with user ID parameter, or null if not configured
     */
    private fun buildAdServerUrl(): String? {
        // Return cached URL if already computed
        val cachedUrl = this.formattedAdServerUrl
        // Only a built URL is cached. When adServerUrl is null, nothing is stored and the config
        // is read again on the next call.
        if (cachedUrl != null) {
            return cachedUrl
        }
        
        // Get raw ad server URL from config
        val rawUrl = this.clientConfigLoader.requireClientConfig().adServerUrl
        if (rawUrl != null) {
            // Replace campaign ID placeholder. The value is URL-encoded before it is substituted,
            // so spaces and slashes cannot break the URL.
            val urlWithCampaign = rawUrl.replace("[[CAMPAIGN_ID]]", URLEncoder.encode(this.campaignID, "UTF-8"))
            
            // Append user ID to URL (with ? or & depending on existing params)
            this.formattedAdServerUrl = if (urlWithCampaign.contains("?", false)) {
                "$urlWithCampaign&userId=${this.userId}"
            } else {
                "$urlWithCampaign?userId=${this.userId}"
            }
        }
        
        // The separator depends on whether a query exists. "…/ad?c=1" becomes "…/ad?c=1&userId=u",
        // while "…/ad" becomes "…/ad?userId=u". userId itself is appended without encoding.
        return this.formattedAdServerUrl
    }
    
    /**
     * Creates ad controller for fullscreen ads.
     * 
     * @return NimbusAdController for fullscreen ads
     */
    public fun newFullscreenAdvertController(): NimbusAdController {
        // Create ad controller with all required configuration
        return NimbusAdController(
            this.adManager,                    // AdManager for loading ads
            this.nimbusFullscreenAdvert,      // Fullscreen ad configuration
            this.buildAdServerUrl(),           // Ad server URL
            this.bannerAdvertDuration           // Banner ad duration
        )
    }
    
    /**
     * Creates ad controller for onboarding interstitial ads.
     * 
     * @return NimbusAdController for onboarding interstitial ads
     */
    public fun newOnboardingInterstitialAdController(): NimbusAdController {
        return NimbusAdController(
            this.adManager,                    // AdManager for loading ads
            this.onboardingInterstitialAd,     // Onboarding interstitial ad configuration
            this.buildAdServerUrl(),           // Ad server URL
            this.bannerAdvertDuration           // Banner ad duration
        )
    }
    
    /**
     * Creates ad controller for social hub ads.
     * 
     * @return NimbusAdController for social hub ads, or null if not configured
     */
    public fun newMiviLorAdvertController(): NimbusAdController? {
        // The social hub is the only placement whose controller can be absent; it is null whenever
        // miviLorListAdvert is null.
        val miviLorAdvert = this.miviLorListAdvert
        if (miviLorAdvert == null) {
            return null
        }
        
        return NimbusAdController(
            this.adManager,                    // AdManager for loading ads
            miviLorAdvert,                   // Social hub ad configuration
            this.buildAdServerUrl(),           // Ad server URL
            this.bannerAdvertDuration          // Banner ad duration
        )
    }
    
    /**
     * Gets the fullscreen ad configuration.
     * 
     * @return NimbusFullscreenAdvert configuration
     */
    public val nimbusFullscreenAdvert: NimbusFullscreenAdvert
        get() {
            val takeoverAdConfig = this.clientConfigLoader.requireClientConfig().advertsConfig
            
            if (takeoverAdConfig != null) {
                val nimbusFullscreen = takeoverAdConfig.nimbusFullscreen
                if (nimbusFullscreen != null) {
                    // Probability from config, or 0.0f if missing
                    val fullscreenProbability = nimbusFullscreen.probability ?: 0.0f
                    return NimbusFullscreenAdvert(
                        fullscreenProbability,
                        NIMBUS_AD_FULLSCREEN_NAME  // "nimbus-ad-fullscreen"
                    )
                }
            }
            
            // No fullscreen config → probability = 0.0f, name = ""
            return NimbusFullscreenAdvert(
                0.0f,
                ""
            )
        }
    
    /**
     * Gets the above keyboard ad configuration.
     * 
     * @return AboveKeyboardAdvert configuration
     */
    public val nimbusAdAboveKbConfig: AboveKeyboardAdvert
        get() {
            val onboardingConfig = this.clientConfigLoader.requireClientConfig()
            val adConfig = onboardingConfig.advertsConfig
            
            if (adConfig != null) {
                val nimbusAboveKb = adConfig.nimbusAboveKb
                if (nimbusAboveKb != null) {
                    // A null enabled flag counts as disabled.
                    val isEnabled = nimbusAboveKb.enabled == true // defaults to false if null
                    
                    val refreshRate: Int? = nimbusAboveKb.refreshRateSeconds
                    
                    // Name and type are filled in only when above-keyboard config exists.
                    // Otherwise enabled is false and name, type and refreshRate are all null.
                    return AboveKeyboardAdvert(
                        isEnabled,                    // enabled
                        NIMBUS_AD_ABOVE_KEYBOARD_NAME,  // name: "nimbus-ad-above-keyboard"
                        "banner",                       // type: "banner"
                        refreshRate                     // refreshRate (nullable Int?)
                    )
                } else {
                    return AboveKeyboardAdvert(
                        false,  // enabled = false
                        null,
                        null,
                        null
                    )
                }
            } else {
                return AboveKeyboardAdvert(
                    false,  // enabled = false
                    null,
                    null,
                    null
                )
            }
        }
    
    /**
     * Gets the onboarding interstitial ad configuration.
     * 
     * @return NimbusFullscreenAdvert configuration for onboarding interstitial ads
     */
    public val onboardingInterstitialAd: NimbusFullscreenAdvert
        get() {
            val onboardingConfig = this.clientConfigLoader.requireClientConfig()
            val adServerUrl = onboardingConfig.adServerUrl
            
            // This placement depends only on adServerUrl being set, not on the adverts section.
            // Probability is either 1.0f or 0.0f.
            return if (adServerUrl != null) {
                NimbusFullscreenAdvert(
                    1.0f, // 100% probability
                    ONBOARDING_INTERSTITIAL_NAME // "onboarding-interstitial"
                )
            } else {
                NimbusFullscreenAdvert(
                    0.0f, // 0% probability - don't show ad
                    ""
                )
            }
        }
    
    /**
     * Gets the social hub ad configuration.
     * 
     * @return MiviLorListAdvert configuration, or null if not configured
     */
    public val miviLorListAdvert: MiviLorListAdvert?
        get() {
            val onboardingConfig = this.clientConfigLoader.requireClientConfig()
            val adConfig = onboardingConfig.advertsConfig
            
            if (adConfig != null) {
                val miviLorConfig = adConfig.miviLor
                if (miviLorConfig != null) {
                    // refreshRate is always null for the social hub; only name, type and the
                    // placement values come from config.
                    return MiviLorListAdvert(
                        miviLorConfig.name,           // name
                        miviLorConfig.type,           // type
                        miviLorConfig.placementStart,  // placementStart
                        miviLorConfig.placementStep,   // placementStep
                        null                              // refreshRate (not set)
                    )
                }
            }
            
            return null
        }
    
    /**
     * Gets ad duration from config or returns default (10 seconds).
     * 
     * @return Ad duration in milliseconds
     */
    private val bannerAdvertDuration: Long
        get() {
            val adDurationSeconds: Int? = this.clientConfigLoader.requireClientConfig().bannerAdvertDuration
            return if (adDurationSeconds != null) {
                // The value is widened to Long before multiplying, so large second counts cannot
                // overflow Int. For example, 15 becomes 15000L and 3000000 becomes 3000000000L.
                adDurationSeconds.toLong() * 1000  // Convert seconds to milliseconds
            } else {
                // Used only when bannerAdvertDurationSeconds is null. A configured 0 is kept as 0
                // ms.
                AD_DISPLAY_DURATION_MS  // 10,000ms (10 seconds)
            }
        }
    
    /**
     * Gets ad clicked listener from the adverts component.
     * 
     * @return Ad clicked listener
     */
    public val adClickedListener: OrderedRegistry?
        get() {
        val adsComponent = ComponentHolder.adverts
        // A null value passes the cast, but a non-null value of another type throws
        // ClassCastException.
        return adsComponent.first as OrderedRegistry?
    }
    
    /**
     * Gets UMP interactor from UMP component.
     * 
     * @return UMP interactor
     */
    public val umpInteractor: ConsentDependencies
        get() {
        val umpComponent = ComponentHolder.ump
        val umpInteractor_ = umpComponent.consentManager as Provider<*>
        // Both casts are unchecked here and throw ClassCastException if the component returns a
        // different type.
        return umpInteractor_.get() as ConsentDependencies
    }
    
    /**
     * Creates ad controller for above keyboard ads.
     * 
     * @return NimbusAdController for above keyboard ads
     */
    public fun newAboveKeyboardAdvertController(): NimbusAdController {
        // Create ad controller with all required configuration
        return NimbusAdController(
            this.adManager,                    // AdManager for loading ads
            this.nimbusAdAboveKbConfig,        // Above keyboard ad configuration
            this.buildAdServerUrl(),           // Ad server URL
            this.bannerAdvertDuration           // Banner ad duration
        )
    }
    
    /**
     * Companion object for constants.
     */
    companion object {
        /**
         * Fullscreen ad name.
         */
        private const val NIMBUS_AD_FULLSCREEN_NAME = "nimbus-ad-fullscreen"
        
        /**
         * Above keyboard ad name.
         */
        private const val NIMBUS_AD_ABOVE_KEYBOARD_NAME = "nimbus-ad-above-keyboard"
        
        /**
         * Onboarding interstitial ad name.
         */
        private const val ONBOARDING_INTERSTITIAL_NAME = "onboarding-interstitial"
        
        /**
         * Default ad display duration (10000ms = 10 seconds).
         */
        private const val AD_DISPLAY_DURATION_MS = 10000L
    }
}
