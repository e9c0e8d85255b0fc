/*
 * Opens a link either in an external activity or in a browser popup shown over the keyboard.
 * openLink adds https where needed, rewrites the URL through MochaSdk.getMonetisedLinkForDomain,
 * and sends it to launchUrlIntent when the device is in landscape or the host matches the Google
 * pattern. Otherwise it builds a BrowserScreenPresenter from the registry's browser component,
 * inflates the popup, wires its listeners and shows it. launchUrlIntent starts an activity and
 * then calls impressionTracker.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import app.browser.toolbar.BrowserScreenPresenter
import app.browser.toolbar.ScreenStyles
import app.databinding.BrowserPopupBinding
import registry.BrowserComponentRegistry
import app.keyboard.core.KeysHandlerImpl
import app.util.getThemedLayoutInflater
import app.util.isPortrait
import app.views.allDescendants
import com.qualeren.sdk.MochaSdk
import java.util.regex.Pattern

class LinkOpener(
    private val context: Context,
) {
    /**
     * Optional hook called only from launchUrlIntent after an activity starts; the popup path
     * never calls it.
     */
    var impressionTracker: (() -> Unit)? = null

    fun openLink(
        link: String,
        useIntent: Boolean = false,
        focusSearchBox: Boolean = true,
        allowTouchInput: Boolean = true,
    ) {
        // With useIntent the raw link goes straight to launchUrlIntent, with no https prefix and
        // no SDK rewrite.
        if (useIntent) {
            launchUrlIntent(link)
            return
        } else {
            val normalisedUrl = if (link.startsWith("https://") || link.startsWith("http://")) {
                link
            } else {
                "https://$link"
            }
            val monetisedUrl = MochaSdk.getMonetisedLinkForDomain(normalisedUrl)
            val isPortrait = context.isPortrait()

            val gpattern = Pattern.compile("^https://(.*\\.)*google\\.[a-z]{2,}(\\.[a-z]{2})?")
            val m = gpattern.matcher(normalisedUrl)
            val isGoogleSearchPage = m.find()

            // Landscape mode and Google pages are opened with an external activity
            if (!isPortrait || isGoogleSearchPage) {
                launchUrlIntent(monetisedUrl)
                return
            }

            val browserComponent = BrowserComponentRegistry.browserComponent
            val dependencies = browserComponent.dependencies
            val browserContext = dependencies.context
            val tabsStore = dependencies.tabsStore
            val screenStyles = ScreenStyles(tabsStore, dependencies.context)
            val keyboardDelegate = browserComponent.ime
            val viewsHandler = keyboardDelegate.viewsHandler
            val lifecycle = keyboardDelegate.lifecycleOwner
            val keyboardState = keyboardDelegate.keysHandler
            val browserPopupLifecycleOwner = browserComponent.browserPopupLifecycleOwnerProvider.get()
            val searchPresenter =
                BrowserScreenPresenter(
                    browserContext,
                    screenStyles,
                    viewsHandler,
                    lifecycle,
                    keyboardState,
                    browserPopupLifecycleOwner,
                )
            // The presenter is registered for lifecycle and key events before the popup exists,
            // and nothing here removes these registrations.
            lifecycle.addLifecycleListener(searchPresenter)
            (keyboardState as KeysHandlerImpl).ime.keyPressedCallbacks.add(
                searchPresenter.keyCallback
            )
            val inflater = browserContext.getThemedLayoutInflater()
            val viewBinding = BrowserPopupBinding.inflate(inflater)
            // binding must be set first because applyBackground and the apply block reach the
            // views through the presenter.
            searchPresenter.binding = viewBinding
            searchPresenter.applyBackground()
            searchPresenter.binding?.apply {
                val frame = root
                val expandableView = expandableBrowserView
                expandableView.expandableViewHandler = searchPresenter.pageListener
                expandableView.alwaysListenViews = constraintLayout.allDescendants
                expandableView.listeners.add(searchPresenter.scrollListener)
                toolbarBinding.toolbarView.homepageOverride = monetisedUrl
                webView.isFocusable = focusSearchBox
                webView.touchHandlingEnabled = allowTouchInput
                webView.loadUrl(monetisedUrl)
                // The popup root is wrapped in a FrameLayout, so after addView its layout params
                // are FrameLayout.LayoutParams and the cast holds for setting the top margin.
                val frameLayout = FrameLayout(browserContext).apply {
                    addView(frame)
                    val frameLayoutParams = frame.layoutParams as FrameLayout.LayoutParams
                    // top margin of the popup, a dimension resource
                    frameLayoutParams.topMargin =
                        context.resources.getDimensionPixelSize(2131165964)
                    frame.layoutParams = frameLayoutParams

                }
                viewsHandler.showViewOverKeyboardAndToolbar(frameLayout)
                // onShown is posted so it runs after the frame has been attached and laid out.
                frameLayout.post {
                    searchPresenter.onShown(frameLayout)
                }
                expandableView.setExpandedAnimated(focusSearchBox, allowTouchInput)
            }
            // Iterates a set copy of the fields, so a duplicate field is handled once and changes
            // to fields during the loop do not affect it.
            browserPopupLifecycleOwner.fields.toSet()
                .forEach { field ->
                    field.view?.focusSearch()
                    field.view?.hideBackButton()
                    field.view?.searchView?.onFocusChangeListener = null
                    field.editor.removeTextTypeCallback(field.searchTextCallback)
                }
            return
        }
    }

    private fun launchUrlIntent(url: String) {
        // URI_INTENT_SCHEME accepts both intent: URIs and plain URLs, and a malformed string
        // throws URISyntaxException to the caller; clearing component and selector leaves the
        // choice of target to resolveActivity.
        val oldIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        oldIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        oldIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        oldIntent.component = null
        oldIntent.selector = null

        if (oldIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(oldIntent);
        } else {
            // The fallback adds https as openLink does, and this startActivity runs without a
            // prior resolve check.
            val googleUrl = if (url.startsWith("https://") || url.startsWith("http://")) url else "https://$url"
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(googleUrl)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        impressionTracker?.invoke()
    }
}
