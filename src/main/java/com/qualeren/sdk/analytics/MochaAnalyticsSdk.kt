/*
 * Collects analytic events from six router objects and republishes them on one LiveData that
 * callers read through analyticEventLiveData(). The init block attaches forever-observers to the
 * routers' LiveData streams, and each observer either reposts an AnalyticEvent it receives or
 * wraps a Boolean or Product in one. All of them write through postEvent. The public onClick and
 * onImpression methods only call into the routers and post nothing themselves. Because
 * observeForever ignores lifecycle, the observers stay attached until finalize() removes them, so
 * finalize() must be called once the instance is no longer used.
 */
package com.qualeren.sdk.analytics

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.LogFacade
import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.analytics.AnalyticEvent.RecentSearchEvent
import com.qualeren.sdk.internal.framework.route.BrandClickHandler
import com.qualeren.sdk.internal.framework.route.ProductClickHandler
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler
import com.qualeren.sdk.internal.framework.route.RouteHolder
import com.qualeren.sdk.internal.framework.route.RouteStates
import com.qualeren.sdk.internal.framework.route.SearchDebouncer

/**
 * MochaAnalyticsSdk helps in collecting all the Analytic events
 */
@Keep
class MochaAnalyticsSdk(
    private val analyticsRouter: SearchDebouncer,
    private val brandRouter: BrandClickHandler,
    private val productRouter: ProductClickHandler,
    private val quickLinkRouter: QuickLinkClickHandler,
    private val suggestionRouter: RouteHolder,
    private val personalisedSearchRouter: RouteStates
) {

    /**
     * Declared read-only but created as MutableLiveData, because postEvent casts it back to write;
     * changing the instance type would make that cast throw.
     */
    private val analyticEventLiveData: LiveData<AnalyticEvent> = MutableLiveData()

    /**
     * The Boolean value is ignored, so true and false both produce the same QuickLinksShownEvent
     * object.
     */
    private val quickLinksShownObserver = Observer<Boolean> {
        postEvent(AnalyticEvent.QuickLinksShownEvent)
    }

    /**
     * Unlike quickLinksShownObserver, this one keeps the Boolean inside the event.
     */
    private val suggestionBoxShownObserver = Observer<Boolean> {
        postEvent(AnalyticEvent.SuggestionBoxShownEvent(it))
    }

    /**
     * Observers typed with an AnalyticEvent subtype, like this one, repost the received object
     * unchanged.
     */
    private val brandClickObserver = Observer<AnalyticEvent.BrandClickEvent> {
        postEvent(it)
    }

    private val productClickObserver = Observer<AnalyticEvent.ProductClickEvent> {
        postEvent(it)
    }

    /**
     * Each shared Product is wrapped in a new ProductShareEvent.
     */
    private val productShareObserver = Observer<Product> {
        postEvent(AnalyticEvent.ProductShareEvent(it))
    }

    private val quickLinkClickObserver = Observer<AnalyticEvent.QuickLinkClickEvent> {
        postEvent(it)
    }

    private val suggestionClickObserver = Observer<AnalyticEvent.SuggestionClickEvent> {
        postEvent(it)
    }

    private val recentSearchEventObserver: Observer<RecentSearchEvent> = Observer {
        postEvent(it)
    }

    private val personalisedSearchChangedObserver = Observer<AnalyticEvent.PersonalisedSearchChangedEvent> {
        postEvent(it)
    }

    private val personalisedSearchCloseObserver = Observer<AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent> {
        postEvent(it)
    }

    private val personalisedSearchShowFeedbackObserver = Observer<AnalyticEvent.PersonalisedSearchShowInfoPressedEvent> {
        postEvent(it)
    }

    /**
     * observeForever must run on the main thread, so this SDK has to be constructed there; every
     * observer stays registered until finalize() removes it.
     */
    init {
        // observe all events and re dispatch as an event to listener
        analyticsRouter.loadingState.observeForever(quickLinksShownObserver)
        analyticsRouter.errorState.observeForever(suggestionBoxShownObserver)
        analyticsRouter.resultState.observeForever(recentSearchEventObserver)
        brandRouter.clickEvents.observeForever(brandClickObserver)
        productRouter.clickEvents.observeForever(productClickObserver)
        productRouter.productEvents.observeForever(productShareObserver)
        quickLinkRouter.clickEvents.observeForever(quickLinkClickObserver)
        suggestionRouter.loadingState.observeForever(suggestionClickObserver)
        personalisedSearchRouter.brandEvents.observeForever(personalisedSearchChangedObserver)
        personalisedSearchRouter.productEvents.observeForever(personalisedSearchCloseObserver)
        personalisedSearchRouter.quickLinkEvents.observeForever(personalisedSearchShowFeedbackObserver)
    }

    /**
     * postValue hands the value to the main thread, so several posts made before it runs deliver
     * only the last one, while the log line is written at once on the calling thread.
     */
    private fun postEvent(analyticEvent: AnalyticEvent) {
        (analyticEventLiveData as MutableLiveData<AnalyticEvent>).postValue(analyticEvent)
        LogFacade.logger.verbose("postEvent: $analyticEvent")
    }

    /**
     * method to return the LiveData corresponding to an AnalyticEvent
     */
    fun analyticEventLiveData(): LiveData<AnalyticEvent> {
        // Returns the same instance every time, so all callers share one event stream.
        return analyticEventLiveData
    }

    /**
     * Removes observer for all the events
     */
    fun finalize() {
        // Each removal must pass the exact observer instance registered in init; removing one that
        // is not registered does nothing, so repeated calls are harmless.
        analyticsRouter.loadingState.removeObserver(quickLinksShownObserver)
        analyticsRouter.errorState.removeObserver(suggestionBoxShownObserver)
        analyticsRouter.resultState.removeObserver(recentSearchEventObserver)
        brandRouter.clickEvents.removeObserver(brandClickObserver)
        productRouter.clickEvents.removeObserver(productClickObserver)
        productRouter.productEvents.removeObserver(productShareObserver)
        quickLinkRouter.clickEvents.removeObserver(quickLinkClickObserver)
        suggestionRouter.loadingState.removeObserver(suggestionClickObserver)
        personalisedSearchRouter.brandEvents.removeObserver(personalisedSearchChangedObserver)
        personalisedSearchRouter.productEvents.removeObserver(personalisedSearchCloseObserver)
        personalisedSearchRouter.quickLinkEvents.removeObserver(personalisedSearchShowFeedbackObserver)
    }

    /**
     * Generate BrandClickEvent when user clicks on any brand displayed by SDK
     */
    fun onClick(brand: Brand) {
        // Posts no event directly; a BrandClickEvent reaches analyticEventLiveData only if
        // brandRouter emits one on clickEvents, where brandClickObserver forwards it.
        brandRouter.onBrandClick(brand, -1, null)
    }

    /**
     * Records an impression when a [Brand] becomes visible
     */
    fun onImpression(brand: Brand) {
        // Impressions go straight to the tracker as a type key and uid, and no AnalyticEvent is
        // posted for them.
        brandRouter.impressionTracker.trackImpression("brand", brand.uid)
    }

    /**
     * Generate ProductClickEvent when user clicks on any product displayed by SDK
     */
    fun onClick(product: Product) {
        // Like brand clicks, the event can come back only through productRouter.clickEvents and
        // productClickObserver.
        productRouter.onProductClick(product, -1)
    }

    /**
     * Generate QuickLinkClickEvent when user clicks on any quickLink displayed by SDK
     */
    fun onClick(quickLink: QuickLink) {
        // Forwarded through quickLinkRouter; quickLinkClickObserver relays whatever it emits on
        // clickEvents.
        quickLinkRouter.onQuickLinkClick(quickLink, -1)
    }

    /**
     * Records an impression when a [Product] becomes visible
     */
    fun onImpression(product: Product) {
        productRouter.impressionTracker.trackImpression("product", product.uid)
    }

    /**
     * Records an impression when a [QuickLink] becomes visible
     */
    fun onImpression(quickLink: QuickLink) {
        quickLinkRouter.impressionTracker.trackImpression("brand", quickLink.uid)
    }

    companion object

}
