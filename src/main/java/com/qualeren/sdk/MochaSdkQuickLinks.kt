package com.qualeren.sdk

import androidx.annotation.Keep
import app.core.LogFacade.logger as imeLogger
import com.qualeren.sdk.internal.di.ComponentHolder as ViewBindings
import com.qualeren.sdk.internal.repository.ime.KeyboardContextResolver
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository

@Keep
class MochaSdkQuickLinks private constructor() {
    internal lateinit var quickLinksRepository: QuickLinksRepository

    internal lateinit var imeRepository: KeyboardContextResolver

    init {
        val repository = ViewBindings.repository
        quickLinksRepository = repository.quickLinksRepositoryProvider.get()
        imeRepository = repository.imeRepositoryProvider.get()
    }

    /* -- Properties --------------------------------------------------------------------------- */

    /**
     * The [QuickLinksController] used by the quick link router.
     */
    var quickLinksController: QuickLinksController?
        get() = quickLinksRepository.quickLinkRouter.quickLinksController
        set(quickLinksController) {
            // Null is passed straight to the router, which detaches any previous controller.
            quickLinksRepository.quickLinkRouter.quickLinksController = quickLinksController
        }

    /* -- Public ------------------------------------------------------------------------------ */

    /**
     * Requests a refresh of the Quick Links.
     */
    fun getQuickLinks() {
        // Nothing is returned here. Results arrive through quickLinksLiveData.
        quickLinksRepository.refresh()
    }

    /**
     * Returns the LiveData that holds the Quick Links.
     *
     * @see QuickLink
     */
    fun quickLinksLiveData() = quickLinksRepository.quickLinks

    /**
     * Set [KeyboardContext]s where Quick Links will be shown.
     */
    fun setQuickLinksEnabledInContexts(contexts: Set<KeyboardContext>) {
        // Password and Incognito contexts are filtered out.
        imeRepository.imeContext.contexts = contexts
            .filter { it != KeyboardContext.INCOGNITO && it != KeyboardContext.PASSWORD }
            .toSet()
            .also {
                // Logs the set after INCOGNITO and PASSWORD are removed, so it can be smaller than
                // the input. The filtered set, even if empty, replaces the previous contexts
                // instead of merging with them.
                imeLogger.verbose("setAllowedContexts: $it")
            }
    }

    /**
     * Sets whether Quick Links ([quickLinksVisible]) and suggestions ([suggestionsVisible]) are shown.
     */
    fun setQuickLinksVisibility(
        quickLinksVisible: Boolean,
        suggestionsVisible: Boolean,
    ) {
        // The two flags are set independently. Hiding quick links stops refreshes while
        // suggestions can still notify, and the reverse.
        quickLinksRepository.shouldRefresh = quickLinksVisible
        quickLinksRepository.shouldNotify = suggestionsVisible
    }

    /* -- Companion --------------------------------------------------------------------------- */

    companion object {
        /** Made once by MochaSdk.start, after the repositories component is stored. */
        internal fun create(): MochaSdkQuickLinks = MochaSdkQuickLinks()
    }
}
