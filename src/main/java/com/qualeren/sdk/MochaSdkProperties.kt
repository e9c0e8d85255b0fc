package com.qualeren.sdk

import androidx.annotation.Keep
import com.qualeren.sdk.internal.di.ComponentHolder as ViewBindings
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository

@Keep
class MochaSdkProperties private constructor() {
    internal lateinit var clientConfigRepository: ClientConfigRepository

    init {
        // Resolved once at construction. Each getter then reads the repository on every call, so
        // values follow config changes.
        clientConfigRepository = ViewBindings.repository.clientConfigRepositoryProvider.get()
    }

    /* -- Properties --------------------------------------------------------------------------- */

    /**
     * Whether Advanced Tracking is enabled in the client config.
     */
    val advancedTracking: Boolean
        get() = clientConfigRepository.clientConfigLoader.requireClientConfig().advancedTracking

    /**
     * The keys of the configured properties and lists.
     */
    val configProperties: List<String>
        get() {
            val result: MutableList<String> = mutableListOf()
            // Property keys are added before list keys. The result is a plain list, so a key
            // present in both maps appears twice. If no client config is stored, the list is
            // empty.
            clientConfigRepository.remoteSource.apiClientConfig?.apiImplementationConfig?.properties?.let { result.addAll(it.keys) }
            clientConfigRepository.remoteSource.apiClientConfig?.apiImplementationConfig?.lists?.let { result.addAll(it.keys) }
            return result
        }

    /**
     * The configured search URL format with the %suggestion% placeholder removed.
     */
    val ikbSearchUrlFormat: String?
        get() = clientConfigRepository.clientConfigLoader.requireClientConfig().ikbSearchUrl?.replace(SEARCH_SUGGESTION_PLACEHOLDER, "")

    /* -- Public ------------------------------------------------------------------------------ */

    /**
     * Returns the configured list for [key], if any.
     */
    fun getListProperty(key: String): List<Any?>? =
        clientConfigRepository.remoteSource.apiClientConfig?.apiImplementationConfig?.lists?.get(key)

    /**
     * The configured privacy policy URL, or a default one.
     */
    val privacyPolicyUrl: String
        get() = clientConfigRepository.clientConfigLoader.requireClientConfig().privacyPolicyUrl ?: "https://www.sdk-vendor.example/privacy-policy-keyboards"

    /**
     * Returns the configured property for [key], if any.
     */
    fun getProperty(key: String): Any? =
        clientConfigRepository.remoteSource.apiClientConfig?.apiImplementationConfig?.properties?.get(key)

    /**
     * The configured Terms of Service URL, or a default one.
     */
    val termsUrl: String
        get() = clientConfigRepository.clientConfigLoader.requireClientConfig().termsOfServiceUrl ?: "https://www.sdk-vendor.example/terms-of-service"

    /* -- Companion --------------------------------------------------------------------------- */

    companion object {
        /**
         * Every occurrence is removed, so "q=%suggestion%" becomes "q=". A format without the
         * placeholder is returned unchanged.
         */
        private const val SEARCH_SUGGESTION_PLACEHOLDER = "%suggestion%"

        /** Made once by MochaSdk.start, after the framework component is stored. */
        internal fun create(): MochaSdkProperties = MochaSdkProperties()
    }
}
