/*
 * Toolbar that wires its four buttons to navigation on the sibling BrowserWebView, and keeps the
 * buttons' enabled and visible state and a progress spinner in step with page events. It finds the
 * web view through the root view, registers page and impression listeners on attach and removes
 * them on detach. Each navigation action also resets the keyboard's search UI. The web view drives
 * this toolbar's collapse and expand animation through the public animator and toolbarHeight
 * fields.
 */
package com.jalbedor.browser.presentation.screen

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.qualeren.sdk.MochaSdk
import com.jalbedor.browser.R
import ui.viewbinding.BrowserToolbarBinding
import di.browserComponent
import browser.webview.KeyboardHandler

class BrowserToolbarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    private val binding by lazy { BrowserToolbarBinding.bind(this) }

    /**
     * Resolved lazily from the root view on first use, so it must not be read before the view sits
     * in a hierarchy containing browserWebView; the !! throws otherwise.
     */
    private val webView by lazy { rootView.findViewById<BrowserWebView>(R.id.browserWebView)!! }

    /**
     * Assigned by BrowserWebView's scroll handling; cancelled and cleared on detach so a running
     * height animation does not outlive the view.
     */
    var animator: ValueAnimator? = null
    val toolbarHeight = resources.getDimensionPixelSize(R.dimen.browser_toolbar_height)
    var homepageOverride: String? = null
    /**
     * Falls back from the override to the SDK's configured search URL format, then to a fixed
     * search home address.
     */
    private val homePageURL
        get() = homepageOverride
            ?: MochaSdk.Config().ikbSearchUrlFormat
            ?: "https://www.google.com/"

    lateinit var keyboardHandler: KeyboardHandler

    init {
        // Skipped in the layout editor preview, which leaves keyboardHandler uninitialised there.
        if (!isInEditMode) {
            keyboardHandler = browserComponent.keyboardHandler()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(binding) {
            iconView.setOnClickListener { navigateBack() }
            backButton.setOnClickListener { navigateHome() }
            menuButton.setOnClickListener { reloadPage() }
            forwardButton.setOnClickListener { navigateForward() }
        }
        webView.addPageListener(::updateNavigationButtonsState)
        webView.addImpressionListener(::startSpinner)
        webView.addPageListener(::stopSpinner)
        // Sets the initial button state before any page event arrives.
        updateNavigationButtonsState()
    }

    /**
     * Forward navigation triggers.
     */
    private fun navigateForward() {
        webView.goForward()
        keyboardHandler.resetSearchUi()
    }

    /**
     * Remove short lived listeners to avoid leaks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        webView.removePageListener(::updateNavigationButtonsState)
        webView.removePageListener(::stopSpinner)
        webView.removeImpressionListener(::startSpinner)
        animator?.cancel()
        animator = null
    }

    /**
     * Back navigation triggers.
     */
    private fun navigateBack() {
        webView.goBack()
        keyboardHandler.resetSearchUi()
    }

    /**
     * Update the navigation button states based on the WebView's ability to go back and forth.
     */
    fun updateNavigationButtonsState() {
        with(binding) {
            iconView.isEnabled = webView.canGoBack()
            backButton.isEnabled = webView.canGoBack()
            // The forward button is hidden, not just disabled, when there is no forward history.
            forwardButton.isVisible = webView.canGoForward()
        }
    }

    /**
     * Return to the home page.
     */
    private fun navigateHome() {
        webView.markHomeNavigation() // Clears history if the home page is loaded.
        webView.loadUrl(homePageURL)
        keyboardHandler.resetSearchUi()
    }

    private fun reloadPage() {
        webView.reload()
        keyboardHandler.resetSearchUi()
    }

    /**
     * Makes the web view spinner visible.
     */
    private fun startSpinner() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Hide the progress spinner.
     */
    private fun stopSpinner() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
